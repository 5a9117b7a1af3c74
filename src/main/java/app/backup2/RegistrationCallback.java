/*
 * Mirrors NsdManager service registration events into the owner's advertising flag. The flag turns
 * true once the service is registered, and false when registration fails or the service is
 * unregistered.
 */
package app.backup2;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class RegistrationCallback implements NsdManager.RegistrationListener {

	public final LanDeviceDiscovery owner;

	public RegistrationCallback(LanDeviceDiscovery owner) {
		this.owner = owner;
	}

	@Override
	public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
		owner.advertising.setValue(false);
	}

	@Override
	public void onServiceRegistered(NsdServiceInfo serviceInfo) {
		owner.advertising.setValue(true);
	}

	@Override
	public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
		owner.advertising.setValue(false);
	}

	@Override
	public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
	}
}
