/*
 * Holds two diagram rows and returns them from get as a two-element list, first constructor
 * argument first. ConnectionItem uses it for a duration row above a price row.
 */
package app.ui.items;

import app.chart.DiagramRowData;

import app.locale.ValueProvider;


public final class PairContent implements ValueProvider {

    public final DiagramRowData second;
    public final DiagramRowData first;

    public PairContent(DiagramRowData diagramRowData1, DiagramRowData diagramRowData2) {
        first = diagramRowData1;
        second = diagramRowData2;

    }

    @Override // app.locale.ValueProvider
    public final Object get() {
        return kotlin.collections.CollectionsKt.listOf(new DiagramRowData[]{first, second});


    }
}
