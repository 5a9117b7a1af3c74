/*
 * Gives the mcp.status package the name ServerStatus for ClientStatus.
 */
package app.mcp.status

typealias ServerStatus = app.mcp2.ClientStatus
