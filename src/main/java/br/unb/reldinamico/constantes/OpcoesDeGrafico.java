/*
 * Wraps byte codes copied from DynamicJasper's DJChart and DJChartOptions constants so chart type,
 * calculation and position can be passed around as objects; each instance only returns its code
 * through getValue.
 */
package br.unb.reldinamico.constantes;

import ar.com.fdvs.dj.domain.DJChart;
import ar.com.fdvs.dj.domain.DJChartOptions;

/**
 * Holds a raw byte code for chart options, taken from DJChart's and DJChartOptions' own values.
 */
public class OpcoesDeGrafico {
  private byte value;
  /**
   * These fields are public, static and not final, so reassigning one changes the code every later
   * caller sees; nothing ties a value to its category, since all are plain bytes.
   */
  public static OpcoesDeGrafico CHART_TYPE_PIE = new OpcoesDeGrafico(DJChart.PIE_CHART);
  public static OpcoesDeGrafico CHART_TYPE_BAR = new OpcoesDeGrafico(DJChart.BAR_CHART);
  public static OpcoesDeGrafico CALCULATION_COUNT = new OpcoesDeGrafico(DJChart.CALCULATION_COUNT);
  public static OpcoesDeGrafico CALCULATION_SUM = new OpcoesDeGrafico(DJChart.CALCULATION_SUM);
  public static OpcoesDeGrafico POSITION_FOOTER = new OpcoesDeGrafico(DJChartOptions.POSITION_FOOTER);
  public static OpcoesDeGrafico POSITION_HEADER = new OpcoesDeGrafico(DJChartOptions.POSITION_HEADER);

  public OpcoesDeGrafico(byte value) {
      this.value = value;
  }

  public byte getValue() {
      return value;
  }
}
