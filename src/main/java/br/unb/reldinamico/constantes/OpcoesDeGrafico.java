package br.unb.reldinamico.constantes;

import ar.com.fdvs.dj.domain.DJChart;

/**
 * Holds a raw byte code for chart options. Chart types and positions are literals here, while the
 * calculation constants reuse DJChart's own values.
 */
public class OpcoesDeGrafico {
  private byte value;
  public static OpcoesDeGrafico CHART_TYPE_PIE = new OpcoesDeGrafico((byte) 9);
  public static OpcoesDeGrafico CHART_TYPE_BAR = new OpcoesDeGrafico((byte) 3);
  public static OpcoesDeGrafico CALCULATION_COUNT = new OpcoesDeGrafico(DJChart.CALCULATION_COUNT);
  public static OpcoesDeGrafico CALCULATION_SUM = new OpcoesDeGrafico(DJChart.CALCULATION_SUM);
  public static OpcoesDeGrafico POSITION_FOOTER = new OpcoesDeGrafico((byte) 1);
  public static OpcoesDeGrafico POSITION_HEADER = new OpcoesDeGrafico((byte) 2);

  public OpcoesDeGrafico(byte value) {
      this.value = value;
  }

  public byte getValue() {
      return value;
  }
}
