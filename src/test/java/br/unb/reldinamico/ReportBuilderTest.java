/*
 * Tests ReportBuilder end to end. The sample report becomes a DynamicReport, checked for group
 * names, styles, widths, totals and chart wiring. Reports are then filled through a connection the
 * caller supplies or one the builder opens from configuration, and exported to PDF, HTML, JRXML
 * and XLS with their contents read back. Every test except the first needs the SQL Server database
 * reachable through CreateConnection.
 */
package br.unb.reldinamico;

import static org.junit.Assert.*;

import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.constants.GroupLayout;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;

import br.unb.reldinamico.styles.Styles;
import br.unb.reldinamico.teste.CreateConnection;
import br.unb.reldinamico.teste.MontaRelatorio;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

public class ReportBuilderTest {

	/**
	 * Index 0 of the column groups is the unnamed whole-report group (see the names asserted
	 * below), so index 1 is the first report group, Categoria.
	 */
	private static Style estiloDoGrupo(DynamicReport dr) {
		return dr.getColumnsGroups().get(1).getColumnToGroupBy().getStyle();
	}

	/** Copia do campo, com o titulo igual mas em outro objeto String */
	private static Field copia(Field f) {
		// new String gives an equal title in a different object, so buildReport passes only if it
		// matches groups and chart fields to columns by value, not by identity.
		return new Field(f.getNome(), new String(f.getTitulo()), f.getTipoReal(), f.getSumario(), f.getMascara(), f.getTamanho(), f.isAgrupar());
	}

	@Test
	public void buildReportSegueOLayoutDosGrupos() throws Exception {
		Report rl = MontaRelatorio.Execute();
		// grupos e grafico com titulos e nome iguais aos das colunas, mas em outros objetos
		for (Group g : rl.getGrupos())
			g.setCampo(copia(g.getCampo()));
		Chart grafico = rl.getGraficos().get(0);
		// The chart's group is replaced by a fresh Group with an equal name; the later assertSame
		// still expects the chart to end up on the report's own Categoria group.
		grafico.setGrupo(new Group(new String("Categoria"), grafico.getGrupo().getCampo(), true));
		grafico.getCampos().set(0, copia(grafico.getCampos().get(0)));
		DynamicReport dr = new ReportBuilder().buildReport(rl);
		// VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME: largura + 60 e o estilo negrito
		assertEquals(60 + 60, (int) dr.getColumns().get(0).getWidth());
		List<DJGroup> grupos = dr.getColumnsGroups();
		// The first column group has no name; its footer variables hold the grand totals read
		// below.
		assertEquals(Arrays.asList(null, "Categoria", "Produto"), Arrays.asList(grupos.get(0).getName(), grupos.get(1).getName(), grupos.get(2).getName()));
		Style estilo = estiloDoGrupo(dr);
		assertEquals("Categoria", grupos.get(1).getColumnToGroupBy().getTitle());
		assertTrue(estilo.getFont().isBold());
		assertEquals("Verdana", estilo.getFont().getFontName());
		assertTrue(grupos.get(1).isStartInNewPage());
		assertFalse(grupos.get(2).isStartInNewPage());
		// totais gerais e de grupo so dos campos com sumario
		List<String> totais = new ArrayList<String>();
		for (DJGroupVariable v : grupos.get(0).getFooterVariables())
			totais.add(v.getColumnToApplyOperation().getTitle());
		assertEquals(Arrays.asList("Preço", "Total"), totais);
		// Two footer variables in Produto, the same count as the summarized fields Preço and
		// Total.
		assertEquals(2, grupos.get(2).getFooterVariables().size());
		assertSame(grupos.get(1), dr.getCharts().get(0).getColumnsGroup());
		assertEquals("Total", dr.getCharts().get(0).getColumns().get(0).getTitle());
		assertEquals(rl.getQuery(), dr.getQuery().getText());

		// Each layout is rebuilt from the same Report: DEFAULT gives the shared GROUP_GRAY style
		// and leaves the first column at its plain 60 width.
		rl.setLayoutGrupos(GroupLayout.DEFAULT);
		dr = new ReportBuilder().buildReport(rl);
		assertSame(Styles.GROUP_GRAY, estiloDoGrupo(dr));
		assertEquals(60, (int) dr.getColumns().get(0).getWidth());
		rl.setLayoutGrupos(GroupLayout.VALUE_IN_HEADER);
		assertSame(Styles.GROUP_GRAY_SUBLINHADO, estiloDoGrupo(new ReportBuilder().buildReport(rl)));
		rl.setLayoutGrupos(GroupLayout.DEFAULT_WITH_HEADER);
		assertEquals("Verdana", estiloDoGrupo(new ReportBuilder().buildReport(rl)).getFont().getFontName());
	}

	@Test
	public void reportQuery2PreencheComAConexaoDoChamador() throws Exception {
		ReportBuilder rpt = new ReportBuilder();
		// The connection closes as soon as ReportQuery2 returns, so the checks below run on the
		// already filled JasperPrint only.
		try (Connection conn = CreateConnection.createSqlServerConnection()) {
			rpt.ReportQuery2(conn, ReportTest.produtos().montar());
		}
		String texto = Textos.doRelatorio(rpt.getJasperPrint());
		// These names should pass the productLine/productCode filters built by produtos; the two
		// names asserted absent should not.
		for (String produto : new String[] {"Fusca 1968", "Kombi 1972", "Opala 1975", "Lambretta 1960", "Vespa 1965"})
			assertTrue(produto, texto.contains(produto));
		assertFalse(texto.contains("CG 125 1978"));
		assertFalse(texto.contains("Caravela 1500"));
	}

	/**
	 * Counts the sessions visible to the given connection, so a connection left open by the code
	 * under test would raise the number.
	 */
	private static int sessoes(Connection conn) throws Exception {
		try (ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void reportQueryUsaAConexaoDaConfiguracao() throws Exception {
		ReportBuilder rpt = new ReportBuilder();
		try (Connection conn = CreateConnection.createSqlServerConnection()) {
			// Measured through the test's own connection, which stays open for both counts, so
			// only extra connections change the result.
			int antes = sessoes(conn);
			rpt.ReportQuery(MontaRelatorio.Execute());
			// a conexao aberta por ReportQuery e fechada
			assertEquals(antes, sessoes(conn));
		}
		JasperPrint jp = rpt.getJasperPrint();
		String texto = Textos.doRelatorio(jp);
		assertTrue(texto.contains("Caravela 1500"));
		assertTrue(texto.contains("1005"));

		String url = System.getProperty("conexao.url");
		// Port 1 with a two-second login timeout makes the connection fail quickly;
		// CreateConnection then returns null.
		System.setProperty("conexao.url", "jdbc:sqlserver://localhost:1;databaseName=classicmodels;loginTimeout=2");
		try {
			rpt.ReportQuery(MontaRelatorio.Execute());
		} finally {
			System.setProperty("conexao.url", url);
		}
		// After a failed connection the earlier filled report must remain in place, the same
		// object as before.
		assertSame(jp, rpt.getJasperPrint());
	}

	/**
	 * The JRXML query must name classicmodels.dbo.products, the table form montar writes once
	 * bancoDados is set.
	 */
	private static void confere(String base, String texto) throws Exception {
		assertTrue(Textos.doPdf(base + ".pdf").contains(texto));
		assertTrue(new String(Files.readAllBytes(new File(base + ".html").toPath()), "UTF-8").contains(texto));
		JasperDesign jrxml = JRXmlLoader.load(base + ".jrxml");
		assertTrue(jrxml.getQuery().getText().contains("classicmodels.dbo.products"));
	}

	/**
	 * Reads the .xls with POI, requires exactly one sheet, and returns the text of every cell, row
	 * by row.
	 */
	private static List<String> celulas(String arquivo) throws Exception {
		List<String> celulas = new ArrayList<String>();
		try (HSSFWorkbook planilha = new HSSFWorkbook(Files.newInputStream(new File(arquivo).toPath()))) {
			assertEquals(1, planilha.getNumberOfSheets());
			for (Row linha : planilha.getSheetAt(0))
				for (Cell celula : linha)
					celulas.add(celula.toString());
		}
		return celulas;
	}

	@Test
	public void exportaParaOsArquivosDoCaminhoDado() throws Exception {
		Report rl = ReportTest.produtos();
		rl.setBancoDados("classicmodels");
		ReportBuilder rpt = new ReportBuilder();
		try (Connection conn = CreateConnection.createSqlServerConnection()) {
			rpt.ReportQuery2(conn, rl.montar());
		}
		// A nanoTime-named folder does not exist yet, so the exports must create it, and runs
		// never share output.
		String pasta = "target/exportados/" + System.nanoTime();
		rpt.setExporterPath(pasta);
		rpt.setExporterFileName("produtos");
		rpt.exportToPDF();
		rpt.exportToHTML();
		rpt.exportToJRXML();
		rpt.exportToXLS();
		confere(pasta + "/produtos", "Vespa 1965");
		assertTrue(celulas(pasta + "/produtos.xls").contains("Vespa 1965"));
		// Writes to the same produtos.xls, replacing the formatted export checked just above.
		rpt.exportToPlainXLS();
		// so os dados: titulo, 5 linhas de 2 colunas e o total (COUNT) de productName
		List<String> celulas = celulas(pasta + "/produtos.xls");
		assertTrue(celulas.contains("Vespa 1965"));
		// With cell types detected, the COUNT total is a numeric cell, which POI renders as "5.0".
		assertTrue(celulas.contains("5.0"));

		// With no path and no file name set, the exports fall back to
		// user.dir/target/reports/Report, the base checked below.
		rpt.setExporterPath(null);
		rpt.setExporterFileName(null);
		String base = System.getProperty("user.dir") + "/target/reports/Report";
		// Removing the old PDF keeps confere from passing on a file left by an earlier run.
		new File(base + ".pdf").delete();
		rpt.exportToPDF();
		rpt.exportToHTML();
		rpt.exportToJRXML();
		rpt.exportToPlainXLS();
		confere(base, "Fusca 1968");
		assertTrue(celulas(base + ".xls").contains("Fusca 1968"));
	}
}
