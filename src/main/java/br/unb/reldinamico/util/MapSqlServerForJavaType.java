/*
 * Translates SQL Server column kinds from TipoCampo into fully qualified Java wrapper class names,
 * one switch case per kind.
 */
package br.unb.reldinamico.util;

import br.unb.reldinamico.constantes.TipoCampo;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

public class MapSqlServerForJavaType implements IMapTypes {

	@Override
	public String getType(TipoCampo tipo) {

		// Stays null for any constant without a case, so such kinds return null through the
		// default branch.
		String name = null;
		// A null tipo makes this switch throw NullPointerException before any case runs.
		switch (tipo) {
		case BIGINT:
			// getName yields the qualified form, so BIGINT gives "java.lang.Long".
			name = Long.class.getName();
			break;
		case INT:
			name = Integer.class.getName();
			break;
		case SMALLINT:
			name = Short.class.getName();
			break;
		// SQL Server TINYINT spans 0 to 255, which exceeds a signed byte but fits Short.
		case TINYINT:
			name = Short.class.getName();
			break;
		case BIT:
			name = Boolean.class.getName();
			break;
		case NUMERIC:
			name = BigDecimal.class.getName();
			break;
		case DECIMAL:
			name = BigDecimal.class.getName();
			break;
		case MONEY:
			name = BigDecimal.class.getName();
			break;
		case SMALLMONEY:
			name = BigDecimal.class.getName();
			break;
		// SQL Server FLOAT defaults to eight bytes, matching Double, while REAL is four bytes,
		// matching Float.
		case FLOAT:
			name = Double.class.getName();
			break;
		case REAL:
			name = Float.class.getName();
			break;
		case DATETIME:
			name = Timestamp.class.getName();
			break;
		case SMALLDATETIME:
			name = Timestamp.class.getName();
			break;
		case DATE:
			name = Timestamp.class.getName();
			break;
		case TIME:
			name = Time.class.getName();
			break;
		case CHAR:
			name = String.class.getName();
			break;
		case NCHAR:
			name = String.class.getName();
			break;
		case VARCHAR:
			name = String.class.getName();
			break;
		case NVARCHAR:
			name = String.class.getName();
			break;
		case TEXT:
			name = String.class.getName();
			break;
		case NTEXT:
			name = String.class.getName();
			break;
		case XML:
			name = String.class.getName();
			break;
		case BINARY:
			name = Byte.class.getName();
			break;
		case UNIQUEIDENTIFIER:
			name = String.class.getName();
			break;
		case TIMESTAMP:
			name = Byte.class.getName();
			break;

		default:
			break;
		}
		return name;
	}
}
