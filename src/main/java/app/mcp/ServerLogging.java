/*
 * Holds one static value, set once at class load by z0.s.c0.
 */
package app.mcp;

public abstract class ServerLogging {
    public static final S1.a_2 logger = z0.s.c0(new L1.W_2(24));
}
