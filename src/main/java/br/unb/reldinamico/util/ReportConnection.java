/*
 * Holds one JDBC Connection handed in by the caller and returns it as is, null until set.
 */
package br.unb.reldinamico.util;

import java.sql.Connection;

public class ReportConnection {
	private Connection conn = null;

	public void setConnection(Connection conn) {

		this.conn = conn;
	}

	public Connection getConnection() {

		return this.conn;
	}
}
