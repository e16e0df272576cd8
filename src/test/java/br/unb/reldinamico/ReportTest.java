/*
 * Tests how Report edits its lists. Fields move when their grouping changes, groups are added and
 * reordered, and equal filters are rejected. Queries are assembled by montar, and a definition
 * round-trips through morfar and desMorfar. The campo helper builds VARCHAR fields with no
 * summary; produtos builds the sample that ReportBuilderTest also fills and exports.
 */
package br.unb.reldinamico;

import static org.junit.Assert.*;

import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.constants.GroupLayout;

import br.unb.reldinamico.constantes.Sentido;
import br.unb.reldinamico.constantes.TipoCampo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReportTest {

	/**
	 * The name doubles as the title, with a width of 50 and no mask.
	 */
	private static Field campo(String nome, boolean agrupar) {
		return new Field(nome, nome, TipoCampo.VARCHAR, DJCalculation.NOTHING, "", 50, agrupar);
	}

	private static List<String> nomes(List<Field> campos) {
		List<String> nomes = new ArrayList<String>();
		for (Field f : campos)
			nomes.add(f.getNome());
		return nomes;
	}

	@Test
	public void alteraCampoMoveOsAgrupadosNasDuasListas() {
		// The same scenario runs against each list alteraCampo can target, named by the string
		// argument.
		for (String lista : new String[] {"campos", "ordem"}) {
			Report rl = new Report();
			// The same Field objects go into both lists, so each list starts as a, b, c, d with a
			// and b grouped.
			for (Field f : new Field[] {campo("a", true), campo("b", true), campo("c", false), campo("d", false)}) {
				rl.AdicionaCampo(f);
				rl.AdicionaCampoOrdenado(f);
			}
			// campos is the live list, so each assertion sees alteraCampo's change made in place.
			List<Field> campos = lista.equals("ordem") ? rl.getOrdem() : rl.getCampos();

			// agrupado que deixa de ser vai para o fim
			assertTrue(rl.alteraCampo(lista, campo("a", false)));
			// Trace: a leaves the grouped block a, b and goes to the end, so a, b, c, d becomes b,
			// c, d, a.
			assertEquals(Arrays.asList("b", "c", "d", "a"), nomes(campos));
			// nao agrupado que passa a ser vai logo depois do ultimo agrupado
			assertTrue(rl.alteraCampo(lista, campo("d", true)));
			// Trace: the last grouped field is b at index 0, so d moves to index 1, giving b, d,
			// c, a.
			assertEquals(Arrays.asList("b", "d", "c", "a"), nomes(campos));
			// sem mudar o agrupamento, troca no lugar
			Field novo = campo("c", false);
			assertTrue(rl.alteraCampo(lista, novo));
			assertSame(novo, campos.get(2));
			// A name that is in neither list changes nothing and returns false.
			assertFalse(rl.alteraCampo(lista, campo("x", true)));
			// sem nenhum agrupado, o novo agrupado vai para o inicio
			rl.alteraCampo(lista, campo("b", false));
			rl.alteraCampo(lista, campo("d", false));
			rl.alteraCampo(lista, campo("a", true));
			assertEquals("a", campos.get(0).getNome());
		}
	}

	@Test
	public void gruposReposicionamEOrdemSegueOsGrupos() {
		Report rl = new Report();
		Field a = campo("a", true), b = campo("b", true), c = campo("c", false);
		Group ga = new Group("a", a, false), gb = new Group("b", b, true);
		rl.AdicionaGrupo(ga);
		rl.AdicionaGrupo(gb);
		// This group has the same name as ga and so equals it; the list stays ga, gb and ga keeps
		// its field a, as checked next.
		rl.AdicionaGrupo(new Group("a", c, true));
		assertEquals(Arrays.asList(ga, gb), rl.getGrupos());
		assertSame(a, rl.ObterGrupo("a").getCampo());

		// Moving gb up one swaps it with ga; PARA_BAIXO then swaps them back.
		rl.ReposicionaGrupo(Sentido.PARA_CIMA, gb);
		assertEquals(Arrays.asList(gb, ga), rl.getGrupos());
		rl.ReposicionaGrupo(Sentido.PARA_BAIXO, gb);
		assertEquals(Arrays.asList(ga, gb), rl.getGrupos());

		// Groups follow the order of their fields in the given list: b before a puts gb first, and
		// c has no group.
		rl.reposicionaGrupos(Arrays.asList(b, a, c));
		assertEquals(Arrays.asList(gb, ga), rl.getGrupos());

		rl.setOrdem(new ArrayList<Field>(Arrays.asList(a, b, c)));
		// With groups now gb, ga, atualizaOrdem puts their fields first in that order, b then a,
		// with the ungrouped c after them.
		rl.atualizaOrdem();
		assertEquals(Arrays.asList("b", "a", "c"), nomes(rl.getOrdem()));
	}

	@Test
	public void filtrosIguaisNaoSeRepetem() {
		Report rl = new Report();
		Filtro f1 = new Filtro("AND", "productLine", "=", "'Carros'", "", new ArrayList<String>());
		Filtro f2 = new Filtro("AND", "productCode", "between", "'C01'", "'C02'", new ArrayList<String>());
		assertTrue(rl.adicionaFiltro(f1));
		assertNotSame(f1, f1.clone());
		// The clone is a different object but equal to f1, so adding it is refused.
		assertFalse(rl.adicionaFiltro(f1.clone()));
		assertTrue(rl.adicionaFiltro(f2));
		assertEquals(Arrays.asList(f1), rl.ObterFiltro("productLine"));

		Filtro f3 = new Filtro("OR", "productLine", "=", "'Motos'", "", new ArrayList<String>());
		// f3 takes f1's place at index 0; a second call fails because f1 is no longer in the list.
		assertTrue(rl.alteraFiltro(f1, f3));
		assertFalse(rl.alteraFiltro(f1, f3));
		assertSame(f3, rl.getFiltros().get(0));
		assertTrue(rl.removeFiltro(f3));
		assertFalse(rl.removeFiltro(f3));
		assertTrue(rl.ObterFiltro("productLine").isEmpty());
	}

	/** Consulta de produtos com dois filtros entre parenteses, um between, e a ordem */
	static Report produtos() {
		Report rl = new Report();
		rl.setOrientacao(ar.com.fdvs.dj.domain.constants.Page.Page_A4_Portrait());
		rl.setFonteDados("products");
		rl.AdicionaCampo(new Field("productCode", "Codigo", TipoCampo.VARCHAR, DJCalculation.NOTHING, "", 40, false));
		rl.AdicionaCampo(new Field("productName", "Produto", TipoCampo.VARCHAR, DJCalculation.COUNT, "", 100, false));
		// The "(" and ")" entries open and close parentheses around the two conditions, as the
		// expected WHERE text shows.
		rl.adicionaFiltro(new Filtro("AND", "productLine", "=", "'Carros'", "", Arrays.asList("(")));
		rl.adicionaFiltro(new Filtro("OR", "productCode", "between", "'M01'", "'M02'", Arrays.asList(")")));
		rl.AdicionaCampoOrdenado(rl.ObterCampo("productName"));
		return rl;
	}

	@Test
	public void montarConstroiAConsulta() {
		Report rl = produtos();
		Report montado = rl.montar();
		// 0 = 0 lets the first filter keep its own AND; the double spaces after 'M01' and 'M02'
		// are part of the exact text montar builds.
		String where = " WHERE 0 = 0 AND ( [productLine] = 'Carros' OR [productCode] between 'M01'  AND 'M02'  )  ORDER BY [productName]";
		assertEquals("SELECT [productCode], [productName] FROM [products]" + where, montado.getQuery());
		assertEquals(GroupLayout.VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME, montado.getLayoutGrupos());
		// The report montar returns shares the same field list object as the source.
		assertSame(rl.getCampos(), montado.getCampos());

		rl.setBancoDados("classicmodels");
		rl.setLayoutGrupos(GroupLayout.DEFAULT);
		montado = rl.montar();
		// With bancoDados set, the table is written as database.dbo.table without brackets,
		// followed by one extra space.
		assertEquals("SELECT [productCode], [productName] FROM classicmodels.dbo.products " + where, montado.getQuery());
		assertEquals(GroupLayout.DEFAULT, montado.getLayoutGrupos());
	}

	@Test
	public void morfarEDesmorfarGuardamADefinicao() {
		Report rl = br.unb.reldinamico.teste.MontaRelatorio.Execute();
		rl.adicionaFiltro(new Filtro("AND", "productline", "=", "'Motos'", "", new ArrayList<String>()));
		Report lido = Report.desMorfar(rl.morfar());
		assertEquals(nomes(rl.getCampos()), nomes(lido.getCampos()));
		assertEquals(rl.getGrupos(), lido.getGrupos());
		assertEquals(rl.getFiltros(), lido.getFiltros());
		assertEquals(rl.getQuery(), lido.getQuery());
		// After desMorfar, the group and chart hold the same objects as the read-back report's
		// field and group, not separate copies.
		assertSame(lido.ObterCampo("productline"), lido.ObterGrupo("Categoria").getCampo());
		assertSame(lido.ObterGrupo("Categoria"), lido.getGraficos().get(0).getGrupo());
	}
}
