/*
 * Holds one report grouping: a name, the Field whose values form the groups, and whether each
 * group starts on a new page. Equality and hash code use only the name, so two groups with the
 * same name compare equal even when their fields or page-break flags differ.
 */
package br.unb.reldinamico;

public class Group 
{
	//propriedades
	private String nome;
	private Field campo;
	private boolean quebrarPagina;
	
	//construtores
	public Group(){}
	
	public Group(String nome, Field campo, boolean quebrarPagina){
		this.nome = nome;
		this.campo = campo;
		this.quebrarPagina = quebrarPagina;
	}
	
	//metodos
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	public Field getCampo() {
		return campo;
	}
	
	public void setCampo(Field campo) {
		this.campo = campo;
	}
	
	public boolean getQuebrarPagina() {
		return quebrarPagina;
	}
	
	public void setQuebrarPagina(boolean quebrarPagina) {
		this.quebrarPagina = quebrarPagina;
	}

	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// Only the name feeds the hash, which keeps it consistent with equals; a null name gives
		// 31 * 1 + 0 = 31.
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Group other = (Group) obj;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		return true;
	}
}
