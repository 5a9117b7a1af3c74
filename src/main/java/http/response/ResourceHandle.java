/*
 * Contract for something that can be closed and asked whether it already is.
 */
package http.response;

public interface ResourceHandle {
    boolean isClosed();
    void close();
}
