/*
 * Holds one chart's settings: the group it is tied to, the fields it plots, whether columns act as
 * categories, and three OpcoesDeGrafico values for chart type, operation and position. Fields are
 * kept without duplicates, and Field equality compares only nome.
 */
package br.unb.reldinamico;

import br.unb.reldinamico.constantes.OpcoesDeGrafico;

import java.util.ArrayList;
import java.util.List;

public class Chart 
{
	//propriedades
	private boolean colunasComoCategoria;
	private Group grupo;
	private List<Field> campos = new ArrayList<Field>();
	private OpcoesDeGrafico tipoGrafico;
	private OpcoesDeGrafico operacao;
	private OpcoesDeGrafico posicao;
	
	//metodos
	public void AdicionaCampo(Field cp)
	{
		// Because Field.equals compares names only, a field whose name is already present is
		// skipped even if its title or type differ.
		if (!campos.contains(cp))
		{
			campos.add(cp);
		}
	}
	
	public void RemoveCampo(Field cp)
	{
		if (campos.contains(cp))
		{
			campos.remove(cp);
		}
	}
	
	
	/**
	 * Returns the live list, so changes made through it skip the duplicate check.
	 */
	public List<Field> getCampos() {
		return campos;
	}

	public Group getGrupo() {
		return grupo;
	}
	
	public void setGrupo(Group grupo) {
		this.grupo = grupo;
	}

	public boolean getColunasComoCategoria() {
		return colunasComoCategoria;
	}

	public void setColunasComoCategoria(boolean colunasComoCategoria) {
		this.colunasComoCategoria = colunasComoCategoria;
	}

	public OpcoesDeGrafico getTipoGrafico() {
		return tipoGrafico;
	}

	public void setTipoGrafico(OpcoesDeGrafico tipoGrafico) {
		this.tipoGrafico = tipoGrafico;
	}

	public OpcoesDeGrafico getOperacao() {
		return operacao;
	}

	public void setOperacao(OpcoesDeGrafico operacao) {
		this.operacao = operacao;
	}

	public OpcoesDeGrafico getPosicao() {
		return posicao;
	}

	public void setPosicao(OpcoesDeGrafico posicao) {
		this.posicao = posicao;
	}
}
