package br.unb.reldinamico.teste;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens the SQL Server connection described in /conexao.properties. Each key (conexao.url,
 * conexao.usuario, conexao.senha) may be replaced by a system property of the same name.
 */
public class CreateConnection {

	public static Connection createSqlServerConnection() {
		Properties conexao = new Properties();
		try (InputStream is = CreateConnection.class.getResourceAsStream("/conexao.properties")) {
			conexao.load(is);
			return DriverManager.getConnection(valor(conexao, "conexao.url"),
					valor(conexao, "conexao.usuario"), valor(conexao, "conexao.senha"));
		} catch (Exception e) {
			// Sem conexao: informa o motivo e devolve null, como ReportBuilder.ReportQuery espera
			System.out.println("Sem conexao com o banco de dados: " + e.getMessage());
			return null;
		}
	}

	private static String valor(Properties conexao, String chave) {
		return System.getProperty(chave, conexao.getProperty(chave));
	}
}
