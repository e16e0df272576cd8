/*
 * Holds one WHERE condition for Report.montar: a joining keyword, a column name, an operator, one
 * or two operand strings, and a list that may hold "(" or ")" to open or close parentheses.
 * Equality compares the five strings and ignores the list, and Report uses it to reject duplicates
 * and to find the filter to replace.
 */
package br.unb.reldinamico;

import java.util.ArrayList;
import java.util.List;

public class Filtro implements Cloneable
{
	//propriedades
	private String clausula;
	private String campo_bd;
	private String criterio;
	private String input1;
	private String input2;
	private List<String> chaves;
	
	//construtor
	public Filtro()
	{
		// Sets every text part to an empty string and the key list to an empty list, so equals and
		// Report.montar can read them without null checks.
		super();
		setClausula("");
		setCampo_bd("");
		setCriterio("");
		setInput1("");
		setInput2("");
		setChaves(new ArrayList<String>());
	}
	
	public Filtro(String clausula, String campo_bd, String criterio, String input1, String input2, List<String> chaves)
	{
		super();
		this.setClausula(clausula);
		this.setCampo_bd(campo_bd);
		this.setCriterio(criterio);
		this.setInput1(input1);
		this.setInput2(input2);
		this.setChaves(chaves);
	}
	
	public Filtro(Filtro copia)
	{
		// The copy receives the same chaves list object, not a new one. A copy and its source
		// therefore see each other's key changes.
		this.setClausula(copia.getClausula());
		this.setCampo_bd(copia.getCampo_bd());
		this.setCriterio(copia.getCriterio());
		this.setInput1(copia.getInput1());
		this.setInput2(copia.getInput2());
		this.setChaves(copia.getChaves());
	}
	
	//metodos
	@Override	
    public Filtro clone()
    {
		// Builds the copy through the copy constructor rather than Object.clone.
		return new Filtro(this);
    }
	
	public String getClausula() {
		return clausula;
	}

	public void setClausula(String clausula) {
		this.clausula = clausula;
	}

	public String getCampo_bd() {
		return campo_bd;
	}

	public void setCampo_bd(String campo_bd) {
		this.campo_bd = campo_bd;
	}

	public String getCriterio() {
		return criterio;
	}

	public void setCriterio(String criterio) {
		this.criterio = criterio;
	}

	public String getInput1() {
		return input1;
	}

	public void setInput1(String input1) {
		this.input1 = input1;
	}

	public String getInput2() {
		return input2;
	}

	public void setInput2(String input2) {
		this.input2 = input2;
	}
	
	public List<String> getChaves() {
		return chaves;
	}
	
	public void setChaves(List<String> chaves) {
		this.chaves = chaves;
	}

	/**
	 * Compares clausula, campo_bd, criterio, input1 and input2. The key list is not compared. Each
	 * of these strings must be non-null on this side, because equals is called on them directly.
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
		Filtro other = (Filtro) obj;
		if (campo_bd.equals(other.campo_bd) && 
			clausula.equals(other.clausula) && 
			criterio.equals(other.criterio) &&
			input1.equals(other.input1) &&
			input2.equals(other.input2)){
			return true;
		}
		else{
			return false;
		}			
	}				
}
