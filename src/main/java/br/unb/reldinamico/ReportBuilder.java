/*
 * Turns a Report description into a DynamicJasper report, fills it from a SQL query, and writes
 * the filled result to files. buildReport reads the Report's page settings, fields, groups and
 * charts in that order, because groups look up columns by title and charts look up groups by name
 * among those already added to the same DynamicReportBuilder. ReportQuery or ReportQuery2 then
 * store the built report in dr and the filled JasperPrint in jp, passing the shared params map to
 * the fill. The export methods read jp or dr afterwards, so one of the query methods must run
 * first, and each output file is named from exporterPath plus fileName plus an extension.
 */
package br.unb.reldinamico;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.DJChartBuilder;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.builders.GroupBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;
import ar.com.fdvs.dj.domain.entities.columns.PropertyColumn;

import br.unb.reldinamico.styles.Styles;
import br.unb.reldinamico.teste.CreateConnection;
import br.unb.reldinamico.util.ReportExporter;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Holds state between calls: dr and jp are replaced by each query call and read by the getters and
 * exporters, while params lives as long as the instance.
 */
public class ReportBuilder {

    /** The jp. */
    protected JasperPrint jp;
    
    /** The jr. */
    protected JasperReport jr;
    
    /**
     * Gets the params.
     *
     * @return the params
     */
    public Map getParams() {
		// Returns the live map rather than a copy, so entries a caller puts into it before a query
		// call reach the fill and the JRXML export.
		return params;
	}

	/** The params. */
	protected Map params = new HashMap();
    
    /** The dr. */
    protected DynamicReport dr;

    /** The exporter path. */
    private String exporterPath;
    
    /** The file name. */
    private String fileName;
    
    /**
     * Columns are added in the order of rl.getCampos(), groups in the order of rl.getGrupos(), and
     * charts last; only the report definition is built and returned here, with no database or file
     * access.
     */
    public DynamicReport buildReport(Report rl) throws Exception {
        DynamicReportBuilder drb = new DynamicReportBuilder();

        // Left, top and bottom margins are all 0.
        Integer margin = new Integer(0);
                                    
        // Both branches give 45, so the right margin is 45 in either orientation.
        Integer margemDireita = (rl.getOrientacao().isOrientationPortrait() ? 45 : 45);
        
        //Configura coisas básicas do relatório tais como densidade, margens e orientação        
        drb.setDetailHeight(new Integer(10))
           .setLeftMargin(margin)
           .setRightMargin(margemDireita)
           .setTopMargin(margin)
           .setBottomMargin(margin)
           .setPrintBackgroundOnOddRows(rl.getbackgroundInOddLine())
           .setGrandTotalLegend("")
           .setGlobalFooterVariableHeight(7)
           .setGrandTotalLegendStyle(Styles.HEADER_VARIABLES)
           .setOddRowBackgroundStyle(Styles.ODDROW)
           .setHeaderHeight(10)
           .setFooterVariablesHeight(7)
           .setUseFullPageWidth(rl.getadjustColumnInWidthPage())
           .setPageSizeAndOrientation(rl.getOrientacao());
         
        
        //Percorre o array de objetos Field(que representa o campo e suas características) e constrói suas colunas (ColumnBuilder) efetivamente
        for (Field c : rl.getCampos()) {

        	// A new Style is made for each field so that each column keeps its own alignment; the
        	// font is 7-point Verdana, not bold, with a right padding of 10.
        	Style AlignStyle = new Style();
        	AlignStyle.setHorizontalAlign(c.getAlinhamentoHorizontal());
        	AlignStyle.setVerticalAlign(c.getAlinhamentoVertical());
        	AlignStyle.setFont(new Font(7,"Verdana",false));
        	AlignStyle.setTransparency(Transparency.TRANSPARENT);
        	AlignStyle.setPaddingRight(10);
        		
            ColumnBuilder cbuilder = ColumnBuilder.getNew();
            // The field name is the property read from each query row, and its type is the value
            // class of the column.
            cbuilder.setColumnProperty(c.getNome(), c.getTipo());
            
            // Width depends on isIdentado: a field of size 100 gives a column 160 wide in most
            // group layouts, and exactly 100 only in the one layout where isIdentado returns
            // false.
            cbuilder.setTitle(c.getTitulo()).setWidth(isIdentado(rl) ? c.getTamanho() : c.getTamanho() + 60);
            cbuilder.setHeaderStyle(Styles.HEADER_SIMPLE);
            cbuilder.setStyle(AlignStyle).setHeaderStyle(Styles.HEADER_SIMPLE);
            
            // The field's mask becomes the format pattern for the column values.
            cbuilder.setPattern(c.getMascara());

            AbstractColumn column = cbuilder.build();
	        
	        //Adiciona as colunas construídas ao DynamicBuilder(drb)
	        drb.addColumn(column);
            
            // A summary value of 0 means no total; any other value adds a grand total for this
            // column in the report footer.
            if (c.getSumario().getValue() != 0) {            	
            	//Adiciona os totais gerais
            	drb.addGlobalFooterVariable(column, c.getSumario(), Styles.TOTAL_GERAL);            		
            }
        }
          
        //Percorre os grupos disponíveis no array de objetos Report
        for (Group g : rl.getGrupos()) {
        	// Each Group becomes one DJGroup under the same name, which the chart loop below
        	// relies on when it looks groups up by name.
        	GroupBuilder gb = new GroupBuilder(g.getNome());
        	AbstractColumn col = null;
        	AbstractColumn sumCol = null;
        	// col ends up as the first column whose title equals the group field's title; the
        	// later steps use it directly, so every group field needs a column with a matching
        	// title.
        	for(int i=0;i<drb.getColumns().size();i++){
        		if (Objects.equals(drb.getColumn(i).getTitle(), g.getCampo().getTitulo())){
        			col = drb.getColumn(i);
        			break;
        		}
        	}        	
        	// Bold version of the field's alignment, kept only when the layout name matches
        	// neither of the tests below.
        	Style colStyle = new Style();
        	colStyle.setHorizontalAlign(g.getCampo().getAlinhamentoHorizontal());
        	colStyle.setVerticalAlign(g.getCampo().getAlinhamentoVertical());
        	colStyle.setFont(new Font(7,"Verdana", true));
        	colStyle.setTransparency(Transparency.TRANSPARENT);
        	
        	// This sets the style on the column object held by drb, so the detail values of that
        	// column take the style too, not only the group header.
        	col.setStyle(colStyle);
        	        	
        	// DEFAULT, VALUE_IN_HEADER_AND_FOR_EACH, VALUE_FOR_EACH and
        	// VALUE_IN_HEADER_AND_FOR_EACH_WITH_HEADERS swap in GROUP_GRAY; the two
        	// VALUE_IN_HEADER names below use the underlined gray; DEFAULT_WITH_HEADER,
        	// VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME and OUTRO keep the bold style.
        	// tipoLayout is recomputed on every call but gives the same name for the same rl.
        	if(tipoLayout(rl).equals("DEFAULT") ||
        	   tipoLayout(rl).equals("VALUE_IN_HEADER_AND_FOR_EACH") ||
        	   tipoLayout(rl).equals("VALUE_FOR_EACH") ||
        	   tipoLayout(rl).equals("VALUE_IN_HEADER_AND_FOR_EACH_WITH_HEADERS")){
            	col.setStyle(Styles.GROUP_GRAY);
        	}
            if(tipoLayout(rl).equals("VALUE_IN_HEADER") ||
               tipoLayout(rl).equals("VALUE_IN_HEADER_WITH_HEADERS")){
            	col.setStyle(Styles.GROUP_GRAY_SUBLINHADO);
               }
            
        	// A DynamicJasper group breaks on a property column, which is why the cast is needed.
        	gb.setCriteriaColumn((PropertyColumn) col);
        	
        	// Every summarized field is totalled in every group's footer, so two groups and three
        	// summarized fields give six footer variables.
        	for (Field c : rl.getCampos()) {
            	//Adiciona os totais dos campos com configuração de sumário definido
                if (c.getSumario().getValue() != 0) {
                	// GetColumn returns null when no column title matches.
                	sumCol = GetColumn(c.getTitulo(),drb);
                    gb.addFooterVariable(sumCol, c.getSumario(), Styles.GROUP_SUMMARY);
                }    
        	}
        	
        	// All groups share the report-wide group layout; only the page break setting differs
        	// from group to group.
        	gb.setGroupLayout(rl.getLayoutGrupos());
        	gb.addColumnHeaderStyle(col, Styles.GROUP_GRAY);        	
        	gb.setStartInNewPage(g.getQuebrarPagina());
        	gb.setHeaderHeight(10);
            
            DJGroup djg = gb.build();
            
            //Adiciona os grupos no DRB
            drb.addGroup(djg);
        }
        
        for (Chart gr : rl.getGraficos()) {        
        	DJGroup g = null;
        	// Indexes the drb groups by the count of rl.getGrupos(), which lines up because the
        	// loop above added exactly one DJGroup per Group in the same order; g stays null when
        	// no name matches.
        	for(int i=0;i<rl.getGrupos().size();i++){
        		if (Objects.equals(gr.getGrupo().getNome(), drb.getGroup(i).getName())){
        			g = drb.getGroup(i);
        			break;
        		}
        	}
        	
        	DJChartBuilder cb = new DJChartBuilder();
        	cb.setType(gr.getTipoGrafico().getValue());
        	cb.setOperation(gr.getOperacao().getValue());
        	cb.setColumnsGroup(g);
        	cb.setPosition(gr.getPosicao().getValue());
        	cb.setShowLabels(true);
        	cb.setUseColumnsAsCategories(gr.getColunasComoCategoria());
        	
        	// Looping over report columns on the outside keeps chart columns in report order
        	// rather than chart field order, and a column is added once for each chart field that
        	// carries its title.
        	for (int i=0;i<drb.getColumns().size();i++){
        		for(Field c : gr.getCampos()){     
        			if(Objects.equals(drb.getColumn(i).getTitle(), c.getTitulo())){
        				cb.addColumn(drb.getColumn(i));
        			}
        		}
        	}
        		
            drb.addChart(cb.build()); 
        }

        // The query is declared as SQL and runs against the connection given at fill time.
        drb.setQuery(rl.getQuery(), "sql");
        
        DynamicReport dr = drb.build();//build the dynamic report object
        
        return dr;
    }

    /**
     * Gets the column.
     *
     * @param titulo the titulo
     * @param drb the drb
     * @return the column
     */
    private AbstractColumn GetColumn(String titulo, DynamicReportBuilder drb) {
    	// Returns the first column whose title is the same String reference as titulo, compared
    	// with == rather than equals, or null when none is.
    	AbstractColumn col = null;
    	for(int i=0; i<drb.getColumns().size();i++){
    		if(drb.getColumn(i).getTitle() == titulo){
    			col = drb.getColumn(i);
    			break;
    		}
    	}
    	return col;
	}

	/**
	 * Report query.
	 *
	 * @param rl the rl
	 * @throws Exception the exception
	 */
	public void ReportQuery(Report rl) throws Exception {

		Connection con = null;
		// The report is rebuilt on every call, replacing dr.
		dr = buildReport(rl);
		con = CreateConnection.createSqlServerConnection();
		// When no connection comes back, nothing is filled and jp keeps whatever an earlier call
		// left, possibly null.
		if (con != null)
			try {
				jp = DynamicJasperHelper.generateJasperPrint(dr, getLayoutManager(), con, params);
			} finally {
				// The connection opened here is closed even when the fill throws.
				con.close();
			}
	}

    /**
     * Report query2.
     *
     * @param conn the conn
     * @param rl the rl
     * @throws Exception the exception
	 */    
    public void ReportQuery2(Connection conn ,Report rl) throws Exception {
        // The caller owns conn, so it is used but not closed here; a null conn leaves jp unchanged
        // even though dr has already been replaced.
        dr = buildReport(rl);
        if (conn != null)
            jp = DynamicJasperHelper.generateJasperPrint(dr, getLayoutManager(), conn, params);
    }
	                
	/**
	 * Gets the jasper print.
	 *
	 * @return the jasper print
	 */
	public JasperPrint getJasperPrint() {
		return jp;
	}

	/**
	 * Gets the layout manager.
	 *
	 * @return the layout manager
	 */
	protected LayoutManager getLayoutManager() {
		// Each fill or export gets a new layout manager; because the method is protected, a
		// subclass can supply a different one.
		return new ClassicLayoutManager();
	}

	/**
	 * Export to pdf.
	 *
	 * @throws Exception the exception
	 */
	public void exportToPDF() throws Exception {
		// Writes jp, so a query call must come first; if neither setter was called, the name
		// becomes "nullnull.pdf", because Java string concatenation turns null into "null".
		ReportExporter.exportReport(jp,getExporterPath() + getExporterFileName() + ".pdf");
	}

	/**
	 * Export to jrxml.
	 *
	 * @throws Exception the exception
	 */
	public void exportToJRXML() throws Exception {
		// A non-null jr is written as it is; otherwise the JRXML is generated from dr with the
		// same layout manager and params as the fill, which requires buildReport to have run.
		if (jr != null)
			DynamicJasperHelper.generateJRXML(jr, "UTF-8", getExporterPath() + getExporterFileName() + ".jrxml");
		else
			DynamicJasperHelper.generateJRXML(dr, getLayoutManager(), params, "UTF-8",getExporterPath() + getExporterFileName() + ".jrxml");
	}
	
	/**
	 * Export to xls.
	 *
	 * @throws Exception the exception
	 */
	public void exportToXLS() throws Exception {
		ReportExporter.exportReportXls(jp, getExporterPath() + getExporterFileName() + ".xls");
	}
        
    public void exportToPlainXLS() throws Exception {
        // Uses the same file name as exportToXLS, so calling both keeps only the later output.
        ReportExporter.exportReportPlainXls(jp, getExporterPath() + getExporterFileName() + ".xls");
    }
    
        public void exportToHTML() throws Exception {
        ReportExporter.exportReportHtml(jp, getExporterPath() + getExporterFileName() + ".html");
    }
        
	/**
	 * Gets the dynamic report.
	 *
	 * @return the dynamic report
	 */
	public DynamicReport getDynamicReport() {
		return dr;
	}
	
	/**
	 * Gets the exporter path.
	 *
	 * @return the exporter path
	 */
	public String getExporterPath() {
		return exporterPath;
	}

	/**
	 * Sets the exporter path.
	 *
	 * @param exporterPath the new exporter path
	 */
	public void setExporterPath(String exporterPath) {
		// null falls back to target/reports under the working directory; any other path gets a
		// trailing slash, so "out" becomes "out/" and the file name can be appended directly.
		if (exporterPath == null){
			exporterPath = System.getProperty("user.dir") + "/target/reports/";
		} else {
			if (!exporterPath.endsWith("/"))  exporterPath = exporterPath + "/";
		}
			this.exporterPath = exporterPath;
	}

	/**
	 * Gets the exporter file name.
	 *
	 * @return the exporter file name
	 */
	public String getExporterFileName() {
		return fileName;
	}

	/**
	 * Sets the exporter file name.
	 *
	 * @param fileName the new exporter file name
	 */
	public void setExporterFileName(String fileName) {
		// null gives the name "Report", so the exports become Report.pdf, Report.xls and so on.
		if (fileName == null) fileName = "Report";
		this.fileName = fileName;
	}
    
        /**
         * Returns false only when hide column, print headers, show column name and value in header
         * are all set and value for each row is not, the same five flags that tipoLayout names
         * VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME; every other combination widens columns by
         * 60 in buildReport.
         */
        private boolean isIdentado(Report rl){
            //verifica que tipo de relatório está aplicado e retorna boleano de acordo com o formato do relatório
        	if(   rl.getLayoutGrupos().isHideColumn()
	           && rl.getLayoutGrupos().isPrintHeaders()
	           && rl.getLayoutGrupos().isShowColumnName()
	           && !rl.getLayoutGrupos().isShowValueForEachRow()
	           && rl.getLayoutGrupos().isShowValueInHeader()){
        		return false;
        	}
            return true;
        }
        
        /**
         * Maps the five flags of the group layout to a name. Each test fixes all five flags to a
         * different combination, so the tests are mutually exclusive and their order does not
         * matter. Eight of the 32 combinations are named, and any other gives "OUTRO".
         */
        private String tipoLayout(Report rl){
            //verifica que tipo de relatório está aplicado e retorna um nome do layout de grupo
        	//então a formula deve ficar : if (tipoLayout(rl).equals('novo tipolayout') )
        	
            	if(   rl.getLayoutGrupos().isShowValueInHeader()
    		       && !rl.getLayoutGrupos().isShowValueForEachRow()
    		       && rl.getLayoutGrupos().isShowColumnName()
    		       && rl.getLayoutGrupos().isHideColumn()
    		       && rl.getLayoutGrupos().isPrintHeaders() ){
    	       		return "VALUE_IN_HEADER_WITH_HEADERS_AND_COLUMN_NAME";
                }
            	if(   rl.getLayoutGrupos().isShowValueInHeader()
     		       && !rl.getLayoutGrupos().isShowValueForEachRow()
     		       && !rl.getLayoutGrupos().isShowColumnName()
     		       && rl.getLayoutGrupos().isHideColumn()
     		       && !rl.getLayoutGrupos().isPrintHeaders() ){
    		       return "VALUE_IN_HEADER";
                }
             	if(   rl.getLayoutGrupos().isShowValueInHeader()
      		       && !rl.getLayoutGrupos().isShowValueForEachRow()
      		       && !rl.getLayoutGrupos().isShowColumnName()
      		       && rl.getLayoutGrupos().isHideColumn()
      		       && rl.getLayoutGrupos().isPrintHeaders() ){
     		       return "VALUE_IN_HEADER_WITH_HEADERS";
                 }
              	if(   rl.getLayoutGrupos().isShowValueInHeader()
       		       && !rl.getLayoutGrupos().isShowValueForEachRow()
       		       && !rl.getLayoutGrupos().isShowColumnName()
       		       && !rl.getLayoutGrupos().isHideColumn()
       		       && !rl.getLayoutGrupos().isPrintHeaders() ){
      		       return "DEFAULT";
                  }
               	if(   rl.getLayoutGrupos().isShowValueInHeader()
        		       && !rl.getLayoutGrupos().isShowValueForEachRow()
        		       && !rl.getLayoutGrupos().isShowColumnName()
        		       && !rl.getLayoutGrupos().isHideColumn()
        		       && rl.getLayoutGrupos().isPrintHeaders() ){
       		       return "DEFAULT_WITH_HEADER";
                   }
              	if(   rl.getLayoutGrupos().isShowValueInHeader()
       		       && rl.getLayoutGrupos().isShowValueForEachRow()
       		       && !rl.getLayoutGrupos().isShowColumnName()
       		       && !rl.getLayoutGrupos().isHideColumn()
       		       && !rl.getLayoutGrupos().isPrintHeaders() ){
      		       return "VALUE_IN_HEADER_AND_FOR_EACH";
                  }
              	if(   rl.getLayoutGrupos().isShowValueInHeader()
        		       && rl.getLayoutGrupos().isShowValueForEachRow()
        		       && !rl.getLayoutGrupos().isShowColumnName()
        		       && !rl.getLayoutGrupos().isHideColumn()
        		       && rl.getLayoutGrupos().isPrintHeaders() ){
       		       return "VALUE_IN_HEADER_AND_FOR_EACH_WITH_HEADERS";
                   }
              	// This is the only named case in which the value is not shown in the group header.
              	if(   !rl.getLayoutGrupos().isShowValueInHeader()
    		       && rl.getLayoutGrupos().isShowValueForEachRow()
    		       && !rl.getLayoutGrupos().isShowColumnName()
    		       && !rl.getLayoutGrupos().isHideColumn()
    		       && !rl.getLayoutGrupos().isPrintHeaders() ){
   		       return "VALUE_FOR_EACH";
                }
        	
        	return "OUTRO";
        }
}
