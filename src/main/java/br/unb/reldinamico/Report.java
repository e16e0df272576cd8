/*
 * Models a dynamic report and turns it into a SQL Server query. It holds the selected fields, a
 * separate ordering list, groups, filters, charts and layout and title settings. The add, remove,
 * find and reorder methods edit those lists, using Field's name-only equality. montar copies the
 * layout settings and the shared lists into a new Report and builds a SELECT from fields, a WHERE
 * from filters and an ORDER BY from ordem. morfar and desMorfar move the whole object to and from
 * XML through XStream.
 */
package br.unb.reldinamico;

import ar.com.fdvs.dj.domain.constants.GroupLayout;
import ar.com.fdvs.dj.domain.constants.Page;

import br.unb.reldinamico.constantes.Sentido;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

public class Report 
{
	//propriedades
	private String bancoDados;
	private String fonteDados;
	private List<Group> groups = new ArrayList<Group>();
	private List<Field> fields = new ArrayList<Field>();
	private List<Chart> charts = new ArrayList<Chart>();
	private List<Filtro> filtros = new ArrayList<Filtro>();
	/**
	 * Fields for ORDER BY, kept apart from fields, which picks the SELECT columns.
	 */
	private List<Field> ordem = new ArrayList<Field>();
	private GroupLayout groupLayout;
	private Page orientation;
	private String titulo1;
	private String titulo2;
	private String titulo3;
	private String tituloRodape;
	private String tituloFiltro;
	private String query;
	private boolean backgroundInOddLine;
	private boolean adjustColumnInWidthPage;
	private String formato;
	
	//metodos
	public String getTituloFiltro() {
		return tituloFiltro;
	}

	public void setTituloFiltro(String tituloFiltro) {
		this.tituloFiltro = tituloFiltro;
	}

	/**
	 * Titles, tituloFiltro and ordem are not copied to the result. Its query is built from this
	 * object's lists, and the list objects themselves are handed over by reference.
	 */
	public Report montar(){
		Report rl = new Report();
		
		rl.setOrientacao(getOrientacao());
		rl.setFormato(getFormato());
		if(getLayoutGrupos() != null)
			rl.setLayoutGrupos(getLayoutGrupos());
		else
			rl.setLayoutGrupos(GroupLayout.VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME);
		
		rl.setbackgroundInOddLine(true);
		rl.setadjustColumnInWidthPage(true);
		rl.setBancoDados(bancoDados);
		rl.setFonteDados(fonteDados);
		
		/******************** Precisa construir a query ********************/
		String camposQuery = " * ";
		// With no fields selected, the query keeps " * " and selects every column.
		if(fields != null && fields.size() > 0)
		{	
			camposQuery = "";
			for (Field field : fields){
				camposQuery = camposQuery.concat("["+field.getNome())+"], ";
			}
			// Cuts from the last comma to drop the trailing separator. For fields a and b, "[a],
			// [b], " becomes "[a], [b]".
			camposQuery = camposQuery.substring(0, camposQuery.lastIndexOf(","));	
		}
		
		rl.setCampos(fields);
		rl.setGrupos(groups);
		rl.setFiltros(filtros);
		
		// "0 = 0" permite anexar a clausula de cada filtro sem tratar o primeiro
		String clausulaWhere = " WHERE 0 = 0 ";
		for (Filtro filtro : filtros) 
		{
			clausulaWhere = clausulaWhere.concat(filtro.getClausula()+" ");
			// chaves is a list, so this checks for an element equal to "(", not a character inside
			// a string. For clausula "AND", key "(", column x, criterio "=" and input1 "1", the
			// text added is "AND ( [x] = 1 ".
			if (filtro.getChaves().contains("("))
				clausulaWhere = clausulaWhere.concat("( ");
			clausulaWhere = clausulaWhere.concat("["+filtro.getCampo_bd()+"] ");
			clausulaWhere = clausulaWhere.concat(filtro.getCriterio()+" ");
			clausulaWhere = clausulaWhere.concat(filtro.getInput1()+" ");
			// Only a between operator uses input2, adding " AND value". Any other operator ignores
			// input2.
			if (filtro.getCriterio().equalsIgnoreCase("between"))
				clausulaWhere = clausulaWhere.concat(" AND "+filtro.getInput2()+" ");
			if (filtro.getChaves().contains(")"))
				clausulaWhere = clausulaWhere.concat(" ) ");
		}
		
		rl.setGraficos(charts);

		String query = "";
		// With a database name, the source is written as database.dbo.source without brackets.
		// Otherwise only the source is bracketed.
		if (bancoDados!= null && !bancoDados.equals("")){
			query = query.concat("SELECT "+camposQuery+" FROM "+bancoDados+".dbo."+fonteDados+" "+ clausulaWhere);
		}
		else{
			query = query.concat("SELECT "+camposQuery+" FROM ["+fonteDados+"]"+ clausulaWhere);
		}

		if (getOrdem() != null && getOrdem().size() > 0)
		{
			query = query.concat(" ORDER BY ");
			for (Field campo : getOrdem())
			{
				query = query.concat("["+campo.getNome()+"], ");
			}
			// The ORDER BY list is the last text added, so the last comma in the query is its
			// trailing separator.
			query = query.substring(0, query.lastIndexOf(","));
		}
		rl.setQuery(query);
		
		return rl;
	}
	
	/**
	 * Serializes this whole object graph, including its lists, to XML with XStream. desMorfar does
	 * the reverse.
	 */
	public String morfar(){
		XStream xstream = new XStream();
		return xstream.toXML(this);
	}
	
	public static Report desMorfar(String xml){
		XStream xstream = new XStream();
		return (Report)xstream.fromXML(xml);
	}

	public boolean getadjustColumnInWidthPage() {
		return adjustColumnInWidthPage;
	}

	public void setadjustColumnInWidthPage(boolean adjustColumnInWidthPage) {
		this.adjustColumnInWidthPage = adjustColumnInWidthPage;
	}

	public void setbackgroundInOddLine(boolean value){
		this.backgroundInOddLine = value;
	}
	
	public boolean getbackgroundInOddLine(){
		return this.backgroundInOddLine;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getTitulo1() {
		return titulo1;
	}

	public void setTitulo1(String titulo1) {
		this.titulo1 = titulo1;
	}

	public String getTitulo2() {
		return titulo2;
	}

	public void setTitulo2(String titulo2) {
		this.titulo2 = titulo2;
	}

	public String getTitulo3() {
		return titulo3;
	}

	public void setTitulo3(String titulo3) {
		this.titulo3 = titulo3;
	}
	
	public Page getOrientacao() {
		return orientation;
	}

	public void setOrientacao(Page  orientacao) {
		this.orientation  = orientacao;
	}

	public GroupLayout getLayoutGrupos() {
		return groupLayout;
	}
	
	public void setLayoutGrupos(GroupLayout layoutGrupos) {
		this.groupLayout = layoutGrupos;
	}
	
	public void AdicionaGrafico(Chart gr)
	{
		if (!charts.contains(gr))
		{
			charts.add(gr);
		}
	}
	
	public void RemoveGrafico(Chart gr)
	{
		if (charts.contains(gr))
		{
			charts.remove(gr);
		}
	}
	
	public void AdicionaGrupo(Group gp)
	{
		if (!groups.contains(gp))
		{
			groups.add(gp);
		}
	}
	
	public void RemoveGrupo(Group gp)
	{
		if (groups.contains(gp))
		{
			groups.remove(gp);
		}
	}
	
	/**
	 * Returns the first group whose name equals nome, or null if none does. alteraCampoGrupo and
	 * reposicionaGrupos use it with a field's name, so a group's name must match its field's name.
	 */
	public Group ObterGrupo(String nome){
		Group grp = null;
		
		for (Group gp : groups) 
		{
			if (gp.getNome().equals(nome))
			{
				grp = gp;
				break;
			}	
		}
		
		return grp;
	}
	
	/**
	 * Every group must have a field with a non-null title, because getTitulo().equals is called on
	 * each group in turn until one matches.
	 */
	public Group obterGrupoPorTituloCampo(String titulo){
		Group grp = null;
		
		for (Group gp : groups) 
		{
			if (gp.getCampo().getTitulo().equals(titulo))
			{
				grp = gp;
				break;
			}	
		}
		return grp;
	}
	
	public void alteraCampoGrupo(Field novoCampo){
		Group grp = ObterGrupo(novoCampo.getNome());
		if (grp != null)
		{
			grp.setCampo(novoCampo);
		}
	}
		
	/**
	 * Swaps gp with the group just above or below it. gp must be in the list and not already at
	 * that end, or get throws IndexOutOfBoundsException.
	 */
	public void ReposicionaGrupo(Sentido sentido, Group gp)
	{
		int i;		
		Group gpaux=null;
		
		i = groups.indexOf(gp);

		if (sentido == Sentido.PARA_CIMA)
		{
			gpaux = groups.get(i - 1);
			groups.set(i-1, gp);
			groups.set(i, gpaux);
		}
		else
		{
			gpaux = groups.get(i + 1);
			groups.set(i + 1, gp);
			groups.set(i, gpaux);
		}
	}
	
	/**
	 * Starts with one empty placeholder Group for each existing group, then puts each grouped
	 * field's group at that field's index in novaOrdem. Every such index must be below the number
	 * of groups. Slots that no field fills keep their placeholder.
	 */
	public void reposicionaGrupos(List<Field> novaOrdem){
		List<Group> novaOrdenacaoGrupos = new ArrayList<Group>();

		for (Group grp : groups) 
		{
			novaOrdenacaoGrupos.add(new Group());
		}

		// For example, with groups [A, B] and novaOrdem [B, A, c], where only B and A are grouped,
		// the result is [B, A].
		for (Field fi : novaOrdem) 
		{
			if(fi.isAgrupar())
				novaOrdenacaoGrupos.set(novaOrdem.indexOf(fi), ObterGrupo(fi.getNome()));
		}

		groups = novaOrdenacaoGrupos;
	}

	/**
	 * Works on a copy of ordem and assigns it back at the end, so ordem is never changed while it
	 * is being read.
	 */
	public void atualizaOrdem(){
		List<Field> novaLista = new ArrayList<Field>();
		novaLista.addAll(ordem);
		
		// Runs only when ordem has at least as many entries as there are groups, so every group
		// index is a valid slot in the copy. Slot i then receives the ordem entry named like group
		// i's field.
		if (this.ordem.size() >= this.groups.size())
		{
			for (Group grp : this.groups) 
			{
				if (this.ordem.contains(grp.getCampo()))
				{
					novaLista.set(this.groups.indexOf(grp), this.ObterCampoOrdenado(grp.getCampo().getNome()));
				}
			}
		}
		
		this.ordem = novaLista;
	}
	
	public void AdicionaCampo(Field cp)
	{
		if (!this.fields.contains(cp))
		{
			this.fields.add(cp);
		}
	}
	
	public void AdicionaCampoOrdenado(Field cp)
	{
		if (!this.ordem.contains(cp))
		{
			this.ordem.add(cp);
		}
	}
	
	public void RemoveCampo(Field cp)
	{
		if (this.fields.contains(cp))
		{
			this.fields.remove(cp);
		}
	}
	
	public void removeCampoOrdenado(Field cp)
	{
		if (this.ordem.contains(cp))
		{
			this.ordem.remove(cp);
		}
	}
	
	public Field ObterCampo(String nome)
	{
		Field cmp = null;

		for (Field cp : this.fields) 
		{
			if (cp.getNome().equals(nome))
			{
				cmp = cp;
				break;
			}	
		}
		
		return cmp;
	}
	
	public Field ObterCampoOrdenado(String nome){
		Field cmp = null;
		for (Field cp : this.ordem) 
		{
			if (cp.getNome().equals(nome))
			{
				cmp = cp;
				break;
			}	
		}
		return cmp;
	}
	
	/**
	 * lista must be "ordem" or "campos". Any other value leaves campoAtual null, so the method
	 * returns false without changing anything.
	 */
	public boolean alteraCampo(String lista, Field campoNovo){
		Field campoAtual = null;
		List<Field> listaAtual = recuperaLista(lista);

		if(lista.equals("ordem"))
			campoAtual = this.ObterCampoOrdenado(campoNovo.getNome());
		else if (lista.equals("campos"))
			campoAtual = this.ObterCampo(campoNovo.getNome());
			
		if (campoAtual != null)
		{
			// A field that stops grouping is removed by name and added again at the end of the
			// list.
			if(campoAtual.isAgrupar() == true && campoNovo.isAgrupar() == false){
    			listaAtual.remove(campoAtual);
    			if (lista.equals("ordem"))
    				this.AdicionaCampoOrdenado(campoNovo);
    			else if(lista.equals("campos"))
    				this.AdicionaCampo(campoNovo);
    			return true;
    		}
			else if(campoAtual.isAgrupar() == false && campoNovo.isAgrupar() == true){
				listaAtual.remove(campoAtual);
				adicionaCampoAgrupado(lista, campoNovo);
				return true;
			}
			else
			{
				// When the grouping flag does not change, the new field takes the old one's place,
				// so its position is kept.
				listaAtual.set(listaAtual.indexOf(campoAtual), campoNovo);	    			
				return true;
			}
		}
		else
			return false;
	}
	
	/**
	 * Inserts at the count of grouped fields, or at 0 when there are none. For [g1, g2, a], the
	 * new field goes to index 2, right after g2.
	 */
	public void adicionaCampoAgrupado(String lista, Field novo){
		Integer index = posicaoUltimoAgrupado(lista);
		List<Field> listaAtual = recuperaLista(lista);
		
		if(index != null){
			listaAtual.add(index, novo);
		}else
			listaAtual.add(0,novo);
	}
	
	/**
	 * Returns how many fields in the list group, or null when none do. It is a position only if
	 * grouped fields sit at the front of the list.
	 */
	public Integer posicaoUltimoAgrupado(String lista){
		Integer posicao = null;
		List<Field> pilha = new ArrayList<Field>();
		List<Field> listaAtual = recuperaLista(lista);

		for (Field campo : listaAtual) {
			if(campo.isAgrupar())
				pilha.add(campo);
		}
		if(pilha != null && pilha.size() > 0)
			posicao = pilha.size();
		
		return posicao;
	}
	
	/**
	 * Maps the two list names to their lists. Any other name gives null, and the callers that loop
	 * over or add to the result then throw NullPointerException.
	 */
	private List<Field> recuperaLista(String lista){
		if (lista.equals("ordem"))
			return ordem;
		else if(lista.equals("campos"))
			return fields;
		else 
			return null;
	}
	
	/**
	 * Duplicates are found with Filtro.equals, so a filter that differs only in chaves is rejected
	 * and false is returned.
	 */
	public boolean adicionaFiltro(Filtro fi){
		if (!this.filtros.contains(fi)){
			this.filtros.add(fi);
			return true;
		}
		else
			return false;
	}
	
	public boolean removeFiltro(Filtro fi){
		if (this.filtros.contains(fi)){
			this.filtros.remove(fi);
			return true;
		}
		else
			return false;
	}
	
	public List<Filtro> ObterFiltro(String nome){
		List<Filtro> resultado = new ArrayList<Filtro>();
		
		for (Filtro fi : this.filtros) 
		{
			if (fi.getCampo_bd().equals(nome))
				resultado.add(fi);
		}
		return resultado;
	}
	
	/**
	 * Replaces the first filter equal to f1 with f2 and returns true at once. Since this only sets
	 * an existing slot, the list's size does not change during the loop.
	 */
	public boolean alteraFiltro(Filtro f1, Filtro f2){
		for (Filtro fi : this.filtros) 
		{
			if (fi.equals(f1))
			{
				this.filtros.set(this.filtros.indexOf(fi), f2);
				return true;
			}
		}
		return false;
	}
		
	public List<Group> getGrupos() {
		return groups;
	}

	public void setGrupos(List<Group> groups) {
		this.groups = groups;
	}

	public List<Field> getCampos() {
		return fields;
	}

	public void setCampos(List<Field> fields) {
		this.fields = fields;
	}

	public List<Chart> getGraficos() {
		return charts;
	}

	public void setGraficos(List<Chart> charts) {
		this.charts = charts;
	}
	
	public void  setTituloRodape(String tituloRodape){
		this.tituloRodape = tituloRodape;
	}
	
	public String getTituloRodape(){
		return tituloRodape;
	}

	public List<Filtro> getFiltros() {
		return filtros;
	}

	public void setFiltros(List<Filtro> filtros) {
		this.filtros = filtros;
	}

	public String getFonteDados() {
		return fonteDados;
	}

	public void setFonteDados(String fonteDados) {
		this.fonteDados = fonteDados;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public List<Field> getOrdem() {
		return ordem;
	}

	public void setOrdem(List<Field> ordem) {
		this.ordem = ordem;
	}

	public String getBancoDados() {
		return bancoDados;
	}

	public void setBancoDados(String bancoDados) {
		this.bancoDados = bancoDados;
	}
}
