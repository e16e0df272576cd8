package br.unb.reldinamico.constantes;

/**
 * Sentido de quebra de linhas/cabeçalhos
 */
public enum Sentido {
	/**
	 * Declaration order fixes the ordinals: PARA_CIMA is 0 and PARA_BAIXO is 1.
	 */
	PARA_CIMA, PARA_BAIXO
}
