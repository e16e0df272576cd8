/*
 * Pulls plain text out of reports so tests can search for values. doRelatorio walks every page of
 * a filled JasperPrint and collects each text element, one per line. doPdf does the same for each
 * page of a PDF file.
 */
package br.unb.reldinamico;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Le o texto de um relatorio preenchido e de um PDF, para os testes procurarem os valores.
 */
public class Textos {

	public static String doRelatorio(JasperPrint jp) {
		StringBuilder texto = new StringBuilder();
		for (JRPrintPage pagina : jp.getPages())
			junta(pagina.getElements(), texto);
		return texto.toString();
	}

	/**
	 * Frames hold nested elements, so they are walked recursively; elements that are neither text
	 * nor frames add nothing.
	 */
	private static void junta(List<JRPrintElement> elementos, StringBuilder texto) {
		for (JRPrintElement e : elementos) {
			if (e instanceof JRPrintText)
				texto.append(((JRPrintText) e).getFullText()).append('\n');
			else if (e instanceof JRPrintFrame)
				junta(((JRPrintFrame) e).getElements(), texto);
		}
	}

	public static String doPdf(String arquivo) throws Exception {
		PdfReader leitor = new PdfReader(arquivo);
		StringBuilder texto = new StringBuilder();
		PdfTextExtractor extrator = new PdfTextExtractor(leitor);
		// PDF page numbers start at 1, hence the inclusive loop up to getNumberOfPages.
		for (int i = 1; i <= leitor.getNumberOfPages(); i++)
			texto.append(extrator.getTextFromPage(i)).append('\n');
		leitor.close();
		return texto.toString();
	}
}
