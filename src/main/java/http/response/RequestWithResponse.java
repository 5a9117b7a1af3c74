/*
 * Immutable pairing of an OkHttp request with a response info object, both kept in final fields.
 */
package http.response;

import okhttp3.Request;

public final class RequestWithResponse {
    public final Request request;
    public final ResponseInfo response;

    public RequestWithResponse(Request request, ResponseInfo response) {
        this.request = request;
        this.response = response;
    }
}
