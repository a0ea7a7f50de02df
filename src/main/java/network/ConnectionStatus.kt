package network

/** The server connection's status uses the same three states as Tor's. */
typealias ConnectionStatus = tor.ConnectionStatus
