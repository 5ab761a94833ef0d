/*
 * Renderer that fans one observed stream out to sub-renderers. Sub-renderers are registered with
 * bind, each receives the view model passed to setViewModel, and each update goes to the
 * sub-renderer at the index given by the item's id.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiRenderer<RENDER_TYPE extends Indexable, VIEW_MODEL_TYPE extends ViewModel> extends Renderer<RENDER_TYPE, VIEW_MODEL_TYPE> {

    /**
     * The list position of each sub-renderer is its bind order and serves as the routing index
     * used by onChanged.
     */
    private List<Renderer<RENDER_TYPE, VIEW_MODEL_TYPE>> renderers = new ArrayList<>();

    public void bind(final Renderer<RENDER_TYPE, VIEW_MODEL_TYPE> renderer) {
        renderers.add(renderer);
    }

    @Override
    public void setViewModel(VIEW_MODEL_TYPE viewModel) {
        // Throws when no sub-renderer is bound, so bind must be called before setViewModel.
        if (renderers.isEmpty()) {
            throw new IllegalStateException("Hast du die Methode MultiRenderer.bind(Renderer<RENDER_TYPE, VIEW_MODEL_TYPE> renderer) vergessen???");
        }

        for (final Renderer<RENDER_TYPE, VIEW_MODEL_TYPE> renderer : renderers) {
            renderer.setViewModel(viewModel);
        }

        super.setViewModel(viewModel);
    }

    @Override
    public void onChanged(RENDER_TYPE filter) {
        if (filter == null) {
            return;
        }
        // The id is used directly as a list index, so it must lie between 0 and the number of
        // bound renderers minus one, or get throws IndexOutOfBoundsException.
        final Renderer<RENDER_TYPE, VIEW_MODEL_TYPE> renderer = renderers.get(filter.getId());
        renderer.onChanged(filter);
    }
}
