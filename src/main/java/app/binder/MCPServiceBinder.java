/*
 * Binder that holds one MCPService in a public final field, fixed at construction.
 */
package app.binder;

import android.os.Binder;

import com.mt.pronto.mcp.service.MCPService;

/**
 * MCP服务Binder
 */
public final class MCPServiceBinder extends Binder {
    public final MCPService service;

    public MCPServiceBinder(MCPService service) {
        this.service = service;
    }
}
