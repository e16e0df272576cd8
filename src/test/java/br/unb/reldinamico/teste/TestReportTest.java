/*
 * Checks that MontaRelatorio returns the sample report with its fields, groups and chart wired to
 * the same objects. It then runs TestReport's three scenarios and inspects the JRXML and PDF files
 * they write under target. The scenarios fill reports from the database, so they need it
 * reachable.
 */
package br.unb.reldinamico.teste;

import static org.junit.Assert.*;

import br.unb.reldinamico.Chart;
import br.unb.reldinamico.Report;
import br.unb.reldinamico.Textos;

import java.io.File;

import org.junit.Test;

public class TestReportTest {

	@Test
	public void montaRelatorioDevolveOExemploLidoDeVolta() {
		Report rl = MontaRelatorio.Execute();
		// Eight fields, the last being totalLine, the field the chart plots.
		assertEquals(8, rl.getCampos().size());
		assertEquals("totalLine", rl.getCampos().get(7).getNome());
		assertEquals(2, rl.getGrupos().size());
		// assertSame requires the groups and the chart to reference the report's own field and
		// group objects, not equal copies.
		assertSame(rl.ObterCampo("productline"), rl.ObterGrupo("Categoria").getCampo());
		assertSame(rl.ObterCampo("productName"), rl.ObterGrupo("Produto").getCampo());
		assertTrue(rl.ObterGrupo("Categoria").getQuebrarPagina());
		Chart gr = rl.getGraficos().get(0);
		assertSame(rl.ObterGrupo("Categoria"), gr.getGrupo());
		assertSame(rl.ObterCampo("totalLine"), gr.getCampos().get(0));
	}

	@Test
	public void testeSubEscreveDoisJrxmlEUmPdf() throws Exception {
		new TestReport().testeSub();
		// length() is 0 for a missing file, so this fails whether the JRXML was not written or was
		// written empty.
		assertTrue(new File("target/test1aTesteRelatorio1.jrxml").length() > 0);
		assertTrue(new File("target/test1bTesteRelatorio1.jrxml").length() > 0);
		assertTrue(Textos.doPdf("target/test1TesteRelatorio1.pdf").contains("Lambretta 1960"));
	}

	@Test
	public void testeSub2PreencheComAConexaoNoParametro() throws Exception {
		new TestReport().testeSub2();
		assertTrue(Textos.doPdf("target/test2TesteRelatorio1.pdf").contains("Galeao 1600"));
	}

	@Test
	public void testeSub3PoeOExemploNoMestre() throws Exception {
		new TestReport().testeSub3();
		String texto = Textos.doPdf("target/test3TesteRelatorio1.pdf");
		assertTrue(texto.contains("Relacao de pontos"));
		assertTrue(texto.contains("Fusca 1968"));
	}
}
