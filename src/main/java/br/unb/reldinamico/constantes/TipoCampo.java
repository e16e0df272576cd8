package br.unb.reldinamico.constantes;

/**
 * Os tipos de campos possiveis
 * Esses tipos podem ser: datas, caracteres, inteiros, money
 */
public enum TipoCampo {
	/**
	 * Names match SQL Server column types. Reordering the constants shifts every ordinal.
	 */
	BIGINT,
	INT, 
	SMALLINT, 
	TINYINT, 
	BIT, 
	NUMERIC, 
	DECIMAL,
	MONEY, 
	SMALLMONEY, 
	FLOAT, 
	REAL,
	DATETIME, 
	SMALLDATETIME, 
	DATE, 
	TIME, 
	CHAR, 
	NCHAR, 
	VARCHAR, 
	NVARCHAR, 
	TEXT, 
	NTEXT, 
	XML,
	BINARY,
	UNIQUEIDENTIFIER,
	TIMESTAMP,
	IMAGE
}
