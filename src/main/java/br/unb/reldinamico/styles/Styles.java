/*
 * Builds the DynamicJasper Style objects for report titles, column headers, date and time text,
 * group headers and summaries, grand totals, alternating rows and page footers, once when the
 * class is initialized. Each public static field is filled by a private factory method, run in
 * declaration order. Every report that reads a field shares that one mutable instance, so a setter
 * called on it changes it everywhere. Most factories call setters on a new Style; the three group
 * styles use StyleBuilder chains instead.
 */
package br.unb.reldinamico.styles;

import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.StyleBuilder;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import java.awt.Color;

public class Styles {
	public static Style TITULO_1 = Titulo1Style();
	/**
	 * First title level: bold 9-point text with a thin top border; transparent, so no background
	 * is painted, and zero padding keeps the text flush with that border.
	 */
	private static Style Titulo1Style(){
		Style titleStyle = new Style(); 
		titleStyle.setFont(new Font(9, "Arial", true));
		titleStyle.setBorderTop(Border.THIN());
		titleStyle.setHorizontalAlign(HorizontalAlign.LEFT); 
		titleStyle.setTransparency(Transparency.TRANSPARENT);
		titleStyle.setPadding(0);
		return titleStyle;
	}
	
	public static Style TITULO_2 = Titulo2Style();
	/**
	 * Second title level drops to 8 points and moves the thin border to the bottom; it is opaque,
	 * though no background color is set here.
	 */
	private static Style Titulo2Style(){
		Style titleStyle = new Style(); 
		titleStyle.setFont(new Font(8, "Arial", true));
		titleStyle.setBorderBottom(Border.THIN());
		titleStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		titleStyle.setVerticalAlign(VerticalAlign.MIDDLE); 
		titleStyle.setTransparency(Transparency.OPAQUE);
		titleStyle.setPadding(0);
		return titleStyle;
	}
	
	public static Style TITULO_3 = Titulo3Style();
	/**
	 * Smallest title level at 6 points, top-aligned; blank-when-null prints nothing instead of the
	 * word null when the bound value is missing.
	 */
	private static Style Titulo3Style(){
		Style titleStyle = new Style();
		titleStyle.setFont(new Font(6, "Arial", true));
		titleStyle.setBlankWhenNull(true);
		titleStyle.setBorderBottom(Border.THIN());
		titleStyle.setHorizontalAlign(HorizontalAlign.LEFT); 
		titleStyle.setVerticalAlign(VerticalAlign.TOP);
		titleStyle.setPadding(0);
		return titleStyle;
	}
	
	public static Style HEADER_GRAY = HeaderGrayStyle();
	/**
	 * Gray band with white, centered 7-point text; the OPAQUE setting is what makes JasperReports
	 * paint the gray, since backgrounds of transparent elements are not drawn.
	 */
	private static Style HeaderGrayStyle(){
		Style headerStyle = new Style();
		headerStyle.setFont(new Font(7, "Arial", false));
		headerStyle.setBackgroundColor(Color.gray);
	    headerStyle.setTextColor(Color.white);
        headerStyle.setHorizontalAlign(HorizontalAlign.CENTER); 
  	  	headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
  	  	headerStyle.setTransparency(Transparency.OPAQUE);
        return headerStyle;			
	}
	
	public static Style HEADER_SIMPLE = HeaderSimpleStyle();
	/**
	 * Uses the library's predefined small bold font instead of an explicit size; a thin bottom
	 * border separates the header from the rows without any fill.
	 */
	private static Style HeaderSimpleStyle(){
		Style headerStyle = new Style();
		headerStyle.setFont(Font.ARIAL_SMALL_BOLD);
        headerStyle.setBorderBottom(Border.THIN());
        headerStyle.setHorizontalAlign(HorizontalAlign.LEFT); 
  	  	headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
  	  	headerStyle.setTransparency(Transparency.OPAQUE);
  	  	headerStyle.setBlankWhenNull(true);
        return headerStyle;			
	}
	
	public static Style HEADER_LINHA = HeaderLinhaStyle();
	private static Style HeaderLinhaStyle(){
		Style headerStyle = new Style();
		headerStyle.setFont(Font.ARIAL_SMALL_BOLD);
		headerStyle.setBackgroundColor(Color.white);
	    headerStyle.setTextColor(Color.white);
        headerStyle.setBorderBottom(Border.THIN());
        headerStyle.setHorizontalAlign(HorizontalAlign.LEFT); 
  	  	headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
  	  	headerStyle.setTransparency(Transparency.OPAQUE);
  	  	headerStyle.setBlankWhenNull(true);
        return headerStyle;			
	}
	
	public static Style DATAHORA = DataHoraStyle();
	/**
	 * Plain 7-point text, vertically centered, with no border or fill.
	 */
	private static Style DataHoraStyle() {
		Style headerStyle = new Style();
		headerStyle.setFont(new Font(7, "Arial", false));
		headerStyle.setTransparency(Transparency.TRANSPARENT);
  	  	headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
		return headerStyle;
	}
	
	public static Style HEADER_VARIABLES = HeaderVariablesStyle();
	/**
	 * Right-aligned bold 8-point text over a thin bottom border; setBorderColor tints that border
	 * gray, not the text.
	 */
	private static Style HeaderVariablesStyle(){
		Style headerVarsStyle = new Style();
		headerVarsStyle.setFont(new Font(8, "Arial", true));
		headerVarsStyle.setBorderBottom(Border.THIN());
	    headerVarsStyle.setBorderColor(Color.GRAY);
	    headerVarsStyle.setHorizontalAlign(HorizontalAlign.RIGHT); 
	    headerVarsStyle.setVerticalAlign(VerticalAlign.MIDDLE);
	    return headerVarsStyle;
	}
	
	public static Style GROUP_SUMMARY = GroupSummarysStyle();
	/**
	 * The Font is built first because underline is a property of the Font, not of the Style; the
	 * 10-unit right padding keeps right-aligned figures off the cell edge.
	 */
	private static Style GroupSummarysStyle(){
	    Style groupSummarysStyle = new Style();
	    Font font = new Font(8, "Arial", true);
	    font.setUnderline(true);
	    groupSummarysStyle.setFont(font);
	    groupSummarysStyle.setBorderColor(Color.GRAY);
	    groupSummarysStyle.setHorizontalAlign(HorizontalAlign.RIGHT); 
	    groupSummarysStyle.setVerticalAlign(VerticalAlign.MIDDLE);
	    groupSummarysStyle.setPaddingRight(10);
	    return groupSummarysStyle;
	}

	public static Style TOTAL_GERAL = TotalGeralStyle();
	/**
	 * White bold text on gray, opaque so the fill shows, with the same 10-unit right padding as
	 * GROUP_SUMMARY so group and grand totals sit the same distance from the right edge.
	 */
	private static Style TotalGeralStyle() {
        Style totalGeralStyle = new Style();
        totalGeralStyle.setBackgroundColor(Color.GRAY);
        totalGeralStyle.setTextColor(Color.white);
      	totalGeralStyle.setFont(new Font(8, "Arial", true));
        totalGeralStyle.setTransparency(Transparency.OPAQUE);
        totalGeralStyle.setHorizontalAlign(HorizontalAlign.RIGHT); 
        totalGeralStyle.setVerticalAlign(VerticalAlign.MIDDLE);
        totalGeralStyle.setPaddingRight(10);
        return totalGeralStyle;
    }
	
	
	
	public static Style ODDROW = OddRowStyle();
	/**
	 * No border and a light gray fill; without OPAQUE the gray would not be painted.
	 */
	private static Style OddRowStyle(){
	    Style oddRowStyle = new Style();
	    oddRowStyle.setBorder(Border.NO_BORDER());
	    oddRowStyle.setBackgroundColor(Color.LIGHT_GRAY);
	    oddRowStyle.setTransparency(Transparency.OPAQUE);
	    return oddRowStyle;
	}
	
	public static Style GROUP_GRAY = GroupGrayStyle();
	private static Style GroupGrayStyle(){
      // Builder form of a light gray band with black centered 7-point text; setTransparent(false)
      // does the job that OPAQUE does in the other factories.
      Style g2Header = new StyleBuilder(false).setName("g2Header")
              .setBackgroundColor(Color.LIGHT_GRAY)
              .setTextColor(Color.BLACK)
              .setTransparent(false)
              .setFont(new Font(7, "Arial", false))
              .setHorizontalAlign(HorizontalAlign.CENTER)
              .setVerticalAlign(VerticalAlign.MIDDLE)
              .build();
      return g2Header;
	}
	
	public static Style GROUP_GRAY_SUBLINHADO = GroupGraySublinhadoStyle();
	private static Style GroupGraySublinhadoStyle(){
      // Same settings as GROUP_GRAY plus a thin bottom border.
      Style g2Header = new StyleBuilder(false).setName("g2Header")
              .setBackgroundColor(Color.LIGHT_GRAY)
              .setTextColor(Color.BLACK)
              .setTransparent(false)
              .setFont(new Font(7, "Arial", false))
              .setHorizontalAlign(HorizontalAlign.CENTER)
              .setVerticalAlign(VerticalAlign.MIDDLE)
              .setBorderBottom(Border.THIN())
              .build();
      return g2Header;
	}
	public static Style GROUP_SIMPLE = GroupSimpleStyle();
	private static Style GroupSimpleStyle(){
      // Centered 7-point text with only a thin bottom border and no fill color set.
      Style g2Header = new StyleBuilder(false).setName("g2Header")
              .setBorderBottom(Border.THIN())
              .setTransparent(false)
              .setFont(new Font(7, "Arial", false))
              .setHorizontalAlign(HorizontalAlign.CENTER)
              .setVerticalAlign(VerticalAlign.MIDDLE)
              .build();
      return g2Header;
	}

	public static Style PAGE_FOOTER = PageFooterStyle();
	/**
	 * Footer text framed by thin borders above and below, left-aligned with zero padding.
	 */
	private static Style PageFooterStyle(){
		Style pageFooterStyle = new Style();
		pageFooterStyle.setFont(new Font(8, "Arial", false));
		pageFooterStyle.setBorderBottom(Border.THIN());
		pageFooterStyle.setBorderTop(Border.THIN());
		pageFooterStyle.setHorizontalAlign(HorizontalAlign.LEFT); 
		pageFooterStyle.setVerticalAlign(VerticalAlign.MIDDLE);
		pageFooterStyle.setPadding(0);
		return pageFooterStyle;
	}
	
}
