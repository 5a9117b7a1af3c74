/*
 * Lazily derives a value from a response's headers when invoked: kind 0 parses the cache-control
 * directives, and any other kind parses the Content-Type header into a media type.
 */
package http.response;

import okhttp3.CacheControl;
import okhttp3.MediaType;

import kotlin.jvm.functions.Function0;

public final class ResponseHeaderSupplier implements Function0 {

    public final int kind;
    public final ResponseInfo response;

    public ResponseHeaderSupplier(ResponseInfo response, int i) {
        this.kind = i;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        // The kind is fixed at construction; for example, kind 5 falls to the default branch just
        // as kind 1 does.
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.headers);
            default:
                // A missing Content-Type header yields null instead of a parse, so callers must
                // handle a null media type.
                String str2 = this.response.headers.get("Content-Type");
                if (str2 != null) {
                    return MediaType.Companion.parse(str2);
                }
                return null;
        }
    }
}
