package br.unb.reldinamico.util;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

/**
 * Writes a filled report to a file. Each method creates the missing folders of its path first.
 */
public class ReportExporter {

	public static void exportReport(JasperPrint jp, String path) throws JRException {
		criaPastas(path);
		JasperExportManager.exportReportToPdfFile(jp, path);
	}

	public static void exportReportXls(JasperPrint jp, String path) throws JRException {
		exportaXls(jp, path, new SimpleXlsReportConfiguration());
	}

	/**
	 * Somente os dados: uma planilha, sem quebras de pagina, linhas e colunas vazias removidas,
	 * tipos das celulas detectados, sem graficos nem fundo de pagina.
	 */
	public static void exportReportPlainXls(JasperPrint jp, String path) throws JRException {
		SimpleXlsReportConfiguration configuracao = new SimpleXlsReportConfiguration();
		configuracao.setOnePagePerSheet(false);
		configuracao.setRemoveEmptySpaceBetweenRows(true);
		configuracao.setRemoveEmptySpaceBetweenColumns(true);
		configuracao.setDetectCellType(true);
		configuracao.setIgnoreGraphics(true);
		configuracao.setWhitePageBackground(false);
		exportaXls(jp, path, configuracao);
	}

	/**
	 * As imagens vao para a pasta ao lado do arquivo (nome do arquivo + "_files").
	 */
	public static void exportReportHtml(JasperPrint jp, String path) throws JRException {
		criaPastas(path);
		JasperExportManager.exportReportToHtmlFile(jp, path);
	}

	private static void exportaXls(JasperPrint jp, String path, SimpleXlsReportConfiguration configuracao) throws JRException {
		criaPastas(path);
		JRXlsExporter exporter = new JRXlsExporter();
		exporter.setExporterInput(new SimpleExporterInput(jp));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(path));
		exporter.setConfiguration(configuracao);
		exporter.exportReport();
	}

	private static void criaPastas(String path) {
		File pasta = new File(path).getAbsoluteFile().getParentFile();
		if (pasta != null)
			pasta.mkdirs();
	}
}
