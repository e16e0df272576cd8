/*
 * Drives the sample report through DynamicJasper and JasperReports in four ways. One test fills it
 * with a JDBC connection and writes JRXML and PDF files into target/. Another passes the
 * connection as REPORT_CONNECTION, and a third embeds the generated report in a precompiled master
 * report loaded from the classpath. The last shows it in JasperViewer. Each test first turns
 * MontaRelatorio.Execute() into a report through ReportBuilder; tests that open a connection close
 * it in finally, and main runs only the viewer test.
 */
package br.unb.reldinamico.teste;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;

import br.unb.reldinamico.ReportBuilder;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

public class TestReport {
  /**
   * Classpath folder of the compiled master report; joined with the name and suffix below, it
   * gives /relatorios/RelatorioMestreTipo1a.jasper.
   */
  private String REPORT_DIR = "/relatorios/";
  private String REPORT_TARGET_DIR = "target/";
  private String REPORT_NAME = "TesteRelatorio1";
  private String MASTER_REPORT_NAME = "RelatorioMestreTipo1a";
  private String REPORT_TARGET_SUFFIX = ".jasper";  

  /**
   * Only tipo 2, 3 and 4 add date parameters; any other value, such as the 1 passed by testeSub3,
   * yields just the four common entries. Tipo 2 stores an explicit null end date, so that key
   * exists with no value.
   */
  private Map<String, Object> createParameters(int tipo){
	  Map<String, Object> parameters = new HashMap<String, Object>();
		try {
			
		    parameters.put("DIAS_TRABALHADOS", "30");
			
			parameters.put("RELATORIO_USUARIO", "login - nome do usuario");
			parameters.put("RELATORIO_NOMEDOSISTEMA", "SCA - Controle");
			parameters.put("RELATORIO_TITULO", "Relacao de pontos");
			
			switch (tipo) {
			case 2 : 
				parameters.put("RELATORIO_DATAINICIO", new Date());
				parameters.put("RELATORIO_DATAFIM", null);
				break;
			case 3 :
				parameters.put("RELATORIO_DATAINICIO", new Date());
				parameters.put("RELATORIO_DATAFIM", new Date());	
				
				break;
			case 4 : 
				parameters.put("RELATORIO_COMUSUARIO", "true");
				parameters.put("RELATORIO_DATAINICIO", new Date());
				parameters.put("RELATORIO_DATAFIM", new Date());	
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return parameters;	  
  }
  
  private JasperPrint createMaster(Map<String, Object> parameters) throws Exception {
		JasperPrint jasperPrint = null;
		try {
			JREmptyDataSource source = new JREmptyDataSource();
			
			// getResourceAsStream returns null when the resource is absent, and in that case only
			// the expected path is printed.
			InputStream is = TestReport.class.getResourceAsStream(REPORT_DIR + MASTER_REPORT_NAME + REPORT_TARGET_SUFFIX);
			if (is == null){
				System.out.println("subreport = " + REPORT_DIR + MASTER_REPORT_NAME + REPORT_TARGET_SUFFIX);
			}
			
		    // Try-with-resources closes the stream once filling ends; JREmptyDataSource gives the
		    // master a single empty record, so its bands print while the data comes from the
		    // subreport.
		    try (is) {
		    	jasperPrint = JasperFillManager.fillReport(is, parameters, source);
		    }
		} catch (Exception e) {
			// The error is printed and rethrown so the calling test still fails.
			e.printStackTrace();
			throw e;
		} 
			
		return jasperPrint;	  
  }
  

  
  /**
   * Teste simples, onde o relatorio não é mestre-detalhe
   * @throws Exception
   */
  public void testeSub() throws Exception
  {
	ReportBuilder rpt = new ReportBuilder();
	DynamicReport dr = rpt.buildReport( MontaRelatorio.Execute()); 
	
	Connection con = null;
	con = CreateConnection.createSqlServerConnection();
	try {

		Map<String, Object> params = new HashMap<String, Object>();
		// The same map is passed when compiling and when filling.
		JasperReport subreport = DynamicJasperHelper.generateJasperReport(dr, new ClassicLayoutManager(), params);

		// Writes the layout twice, once from the compiled report and once directly from the
		// DynamicReport, under the test1a and test1b names.
		DynamicJasperHelper.generateJRXML(subreport, null, REPORT_TARGET_DIR + "test1a" + REPORT_NAME + ".jrxml");
		DynamicJasperHelper.generateJRXML(dr, new ClassicLayoutManager(), params, null, REPORT_TARGET_DIR + "test1b" + REPORT_NAME + ".jrxml");

		// Filling with the JDBC connection runs the report's query against it.
		JasperPrint jasperPrint = JasperFillManager.fillReport(subreport, params, con);
	    JasperExportManager.exportReportToPdfFile(jasperPrint, REPORT_TARGET_DIR + "test1" + REPORT_NAME + ".pdf");
	} finally {
		if (con != null) con.close();
	}
  }
  
  /**
   * Teste simples, onde o relatorio não é mestre-detalhe, passando a conexao
   * no parametro REPORT_CONNECTION durante o preenchimento
   * @throws Exception
   */
  public void testeSub2() throws Exception
  {
	ReportBuilder rpt = new ReportBuilder();
	DynamicReport dr = rpt.buildReport( MontaRelatorio.Execute()); 
	
	Connection conn = null;
	conn = CreateConnection.createSqlServerConnection();
	try {

		Map<String, Object> params = new HashMap<String, Object>();
		// Here the connection travels as a parameter instead, and the fill below takes no data
		// source argument.
		params.put("REPORT_CONNECTION", conn);
		JasperReport subreport = DynamicJasperHelper.generateJasperReport(dr, new ClassicLayoutManager(), params);

		JasperPrint jasperPrint = JasperFillManager.fillReport(subreport, params);
	    JasperExportManager.exportReportToPdfFile(jasperPrint, REPORT_TARGET_DIR + "test2" + REPORT_NAME + ".pdf");
	} finally {
		if (conn != null) conn.close();
	}
  }  
  
  
  /**
   * Teste mestre-detalhe: o relatorio gerado e passado como sub-relatorio
   * do relatorio mestre
   * @throws Exception
   */
  public void testeSub3() throws Exception {
		ReportBuilder rpt = new ReportBuilder();
		DynamicReport dr = rpt.buildReport(MontaRelatorio.Execute()); 
		
		Connection conn = null;
		conn = CreateConnection.createSqlServerConnection();
		try {
	
			// parametros do relatorio mestre
			Map<String, Object> parameters = createParameters(1);
			parameters.put("REPORT_CONNECTION", conn);  // Necessario para sub-report no jrxml 
			
			// relatorio
			JasperReport subreport = DynamicJasperHelper.generateJasperReport(dr, new ClassicLayoutManager(), parameters);
			// Added after compiling so the master template can take the compiled report from this
			// parameter; createMaster needs both this and the connection entry.
			parameters.put("RELATORIO_PRINCIPAL", subreport);
			
			// executa preenchimento
		    JasperPrint jasperPrint = createMaster(parameters);
		    JasperExportManager.exportReportToPdfFile(jasperPrint, REPORT_TARGET_DIR + "test3" + REPORT_NAME + ".pdf");
		} finally {
			if (conn != null) conn.close();
		}
	    
	  }
  
  /**
   * Exibe o relatorio no JasperViewer
   * @throws Exception
   */
  public void testeApplet() throws Exception
  {
	ReportBuilder rpt = new ReportBuilder();
	// Uses ReportBuilder's own path: ReportQuery receives the report definition, and
	// getJasperPrint later supplies the print that the viewer shows.
	rpt.ReportQuery(MontaRelatorio.Execute());
	rpt.setExporterPath("C:/temp");
	rpt.setExporterFileName("report");

	JasperViewer.viewReport(rpt.getJasperPrint());
  }   
  
  public static void main(String[] args) throws Exception {
	TestReport programa = new TestReport();
	programa.testeApplet();
  }  

}
