/*
 * Assembles a sample Report definition: page and group layout, title texts, eight fields, two
 * groups, a bar chart and the SQL query that feeds them. Fields must be added before ObterCampo
 * can look them up, and groups before ObterGrupo can find one for the chart. The finished Report
 * is serialized to XML with XStream and read back, and the copy is returned, so callers get only
 * what survives that round trip.
 */
package br.unb.reldinamico.teste;

import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.constants.GroupLayout;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Page;

import br.unb.reldinamico.Chart;
import br.unb.reldinamico.Field;
import br.unb.reldinamico.Group;
import br.unb.reldinamico.Report;
import br.unb.reldinamico.constantes.OpcoesDeGrafico;
import br.unb.reldinamico.constantes.TipoCampo;

import com.thoughtworks.xstream.XStream;

public class MontaRelatorio {
	
	public static Report Execute() {
		Report rl = new Report();
		rl.setOrientacao(Page.Page_A4_Portrait());
		rl.setLayoutGrupos(GroupLayout.VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME);
		rl.setbackgroundInOddLine(true);
		rl.setadjustColumnInWidthPage(true);
		
		rl.setTituloFiltro("[Especificação do Relatório (opcional)]");
		rl.setTitulo1("[Sigla - Denominação do Sistema]");
		// Reads the filter title set just above, so this order matters; here it yields
		// "[Identificação do Relatório] - [Especificação do Relatório (opcional)]".
		rl.setTitulo2("[Identificação do Relatório] - " + rl.getTituloFiltro());
		rl.setTituloRodape("[Gestor do Sistema]");
		rl.setTitulo3("");
		
		// Each field's first argument must match a column name or alias returned by the query
		// below; for example, totalLine is the alias of the computed product.
		Field cp = new Field("productline", "Categoria", TipoCampo.VARCHAR, DJCalculation.NOTHING, "", 60, true);
		rl.AdicionaCampo(cp);
		
		cp = new Field("productName", "Produto", TipoCampo.VARCHAR, DJCalculation.NOTHING, "", 80, true);
		rl.AdicionaCampo(cp);
		
		cp = new Field("orderNumber", "Nº Nota", TipoCampo.INT, DJCalculation.NOTHING, "", 17, false);
		rl.AdicionaCampo(cp);
		
		cp = new Field("orderDate", "Data", TipoCampo.DATE, DJCalculation.NOTHING, "dd/MM/yyyy", 25, false);
		cp.setAlinhamentoHorizontal(HorizontalAlign.CENTER);
		rl.AdicionaCampo(cp);
		
		cp = new Field("orderLineNumber", "Ordem", TipoCampo.INT, DJCalculation.NOTHING, "", 20, false);
		cp.setAlinhamentoHorizontal(HorizontalAlign.CENTER);
		rl.AdicionaCampo(cp);
		
		cp = new Field("quantityOrdered", "Qtd", TipoCampo.INT, DJCalculation.NOTHING, "", 10, false);
		cp.setAlinhamentoHorizontal(HorizontalAlign.RIGHT);
		rl.AdicionaCampo(cp);

		// Price and total fields use SUM with the #,##0.00 pattern, so a value of 1234.5 prints
		// with two decimals and grouped thousands.
		cp = new Field("priceEach", "Preço", TipoCampo.MONEY, DJCalculation.SUM, "#,##0.00", 30, false);
		cp.setAlinhamentoHorizontal(HorizontalAlign.RIGHT);
		rl.AdicionaCampo(cp);
		
		cp = new Field("totalLine", "Total", TipoCampo.MONEY, DJCalculation.SUM, "#,##0.00", 40, false);
		cp.setAlinhamentoHorizontal(HorizontalAlign.RIGHT);
		rl.AdicionaCampo(cp);
		
		// Group names are the keys that ObterGrupo uses later; Categoria is added before Produto,
		// matching the order of the query's ORDER BY.
		Group gp = new Group("Categoria", rl.ObterCampo("productline"), true);
		rl.AdicionaGrupo(gp);
													
		gp = new Group("Produto", rl.ObterCampo("productName"), false);
		rl.AdicionaGrupo(gp);
		
		
		// Gerencia opcoes graficos para os grupos
		Chart gr = new Chart();
		// Looks the group up by the name given when it was created, so that group must already be
		// added.
		gr.setGrupo(rl.ObterGrupo("Categoria"));		// Adiciona grafico ao grupo "Categoria"
		gr.AdicionaCampo(rl.ObterCampo("totalLine"));	// Campo ao qual ao grafico se refere
		gr.setOperacao(OpcoesDeGrafico.CALCULATION_SUM);// Operacao realizada na quebra
		gr.setPosicao(OpcoesDeGrafico.POSITION_HEADER); // Posicao do grafico no grupo (cabeçalho ou rodape)
		gr.setTipoGrafico(OpcoesDeGrafico.CHART_TYPE_BAR); // Tipo de grafico
		gr.setColunasComoCategoria(false);				// quantidade/soma pela coluna ou linha
		rl.AdicionaGrafico(gr);
		
		// The ORDER BY lists the group fields first, in group order, because a group breaks
		// whenever its value changes; unsorted rows would split one category into several groups.
		// totalLine is computed per row, so 3 units at 10.00 give 30.00.
		rl.setQuery("SELECT pl.productline, prd.productName, ord.orderNumber, ord.orderDate, det.orderLineNumber,  det.quantityOrdered, " +
		"det.priceEach, det.quantityOrdered * det.priceEach as totalLine FROM orders ord JOIN orderdetails det ON ord.orderNumber = det.orderNumber " +
		"JOIN products prd ON det.productCode = prd.productCode JOIN productlines pl ON prd.productLine = pl.productLine " +
		"ORDER BY pl.productline, prd.productName, ord.orderDate, det.orderLineNumber");
		
		// para fins de teste, salva o objeto e depois o desserializa
		XStream xstream = new XStream();
		String report = xstream.toXML(rl);
		// The cast relies on XStream recreating the Report class named in the XML it wrote one
		// line earlier.
		Report rl2 = (Report)xstream.fromXML(report);
		
		return rl2;
	}

	

}
