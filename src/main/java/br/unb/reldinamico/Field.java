/*
 * Describes one report column: database name, title, field type, summary calculation, mask, width,
 * alignment and whether it groups rows. Identity rests on nome alone, through equals and hashCode,
 * which lets Report and Chart find, replace and remove fields by name. The type is stored as a
 * TipoCampo but handed out through getTipo as the string from an IMapTypes mapper, with
 * getTipoReal giving the enum itself.
 */
package br.unb.reldinamico;

import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import br.unb.reldinamico.constantes.TipoCampo;
import br.unb.reldinamico.util.IMapTypes;
import br.unb.reldinamico.util.MapSqlServerForJavaType;

public class Field 
{
	//propriedades
	private String nome;
	private TipoCampo tipo;
	private DJCalculation sumario;
	private String mascara;
	private String titulo;
	private int tamanho;
	private VerticalAlign  AlinhamentoVertical;
	private HorizontalAlign AlinhamentoHorizontal;
	private boolean agrupar;
	/**
	 * Every instance builds its own mapper, which getTipo uses to turn the stored TipoCampo into a
	 * string.
	 */
	private IMapTypes tip = new MapSqlServerForJavaType();
	
	//construtores
	public Field(){}
	
	/**
	 * This constructor sets alignment to left and middle. The other one takes both alignments but
	 * leaves agrupar at its default of false.
	 */
	public Field(String nome, String titulo, TipoCampo tipoCampo, DJCalculation sumario, String mascara, int tamanho, boolean agrupar){
		this.nome = nome;
		this.tipo = tipoCampo;
		this.sumario = sumario;
		this.mascara = mascara;
		this.titulo = titulo;
		this.tamanho = tamanho;
		this.agrupar = agrupar;
		AlinhamentoHorizontal = HorizontalAlign.LEFT;
		AlinhamentoVertical = VerticalAlign.MIDDLE;
	}
	
	public Field(String nome, String titulo, TipoCampo tipoCampo, DJCalculation sumario, String mascara, int tamanho, VerticalAlign posVertical, HorizontalAlign posHorizontal){
		this.nome = nome;
		this.tipo = tipoCampo;
		this.sumario = sumario;
		this.mascara = mascara;
		this.titulo = titulo;
		this.tamanho = tamanho;
		this.AlinhamentoHorizontal = posHorizontal;
		this.AlinhamentoVertical = posVertical;
	}
    
    //metodos
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * Returns the mapped string, not the enum. Callers that need the TipoCampo use getTipoReal.
	 */
	public String getTipo() {
		return tip.getType(tipo);
	}
	
	public void setTipo(TipoCampo tipo) {
		this.tipo = tipo;
	}
	
	public TipoCampo getTipoReal(){
		return this.tipo;
	}

	public DJCalculation getSumario() {
		return sumario;
	}
	
	public void setSumario(DJCalculation sumario) {
		this.sumario = sumario;
	}

	public String getMascara() {
		return mascara;
	}
	
	public void setMascara(String mascara) {
		this.mascara = mascara;
	}
	
	public String getTitulo() {
		return titulo;
	}
	
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	
	public VerticalAlign  getAlinhamentoVertical() {
		return AlinhamentoVertical;
	}
	
	public void setAlinhamentoVertical(VerticalAlign  alinhamentoVertical) {
		AlinhamentoVertical = alinhamentoVertical;
	}
	
	public HorizontalAlign getAlinhamentoHorizontal() {
		return AlinhamentoHorizontal;
	}
	
	public void setAlinhamentoHorizontal(HorizontalAlign alinhamentoHorizontal) {
		AlinhamentoHorizontal = alinhamentoHorizontal;
	}
	
	public int getTamanho() {
		return tamanho;
	}
	
	public void setTamanho(int tamanho) {
		this.tamanho = tamanho;
	}

	/**
	 * Hashes nome only, matching equals, so two fields with the same name always land in the same
	 * hash bucket.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		return result;
	}

	/**
	 * Fields are equal when their names are equal, or both are null. Title, type, mask and
	 * alignment are ignored, so Report's contains, indexOf and remove treat same-named fields as
	 * one.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Field other = (Field) obj;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		return true;
	}

	/**
	 * Report.adicionaCampoAgrupado and posicaoUltimoAgrupado count fields with this flag to keep
	 * grouped fields at the head of a list.
	 */
	public boolean isAgrupar() {
		return agrupar;
	}
	
	public void setAgrupar(boolean agrupar) {
		this.agrupar = agrupar;
	}
}
