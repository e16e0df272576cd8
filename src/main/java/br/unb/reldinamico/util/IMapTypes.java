/*
 * Contract for translating a TipoCampo column type into a Java type name.
 */
package br.unb.reldinamico.util;

import br.unb.reldinamico.constantes.TipoCampo;

public interface IMapTypes {

	String getType(TipoCampo tipo);
}
