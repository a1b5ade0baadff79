package app.core;

import android.view.View;

public final class ViewActionTask extends BaseAction
{
    @Override
    public final void run()
    {
        presenter.onItemAction();
    }

    public ViewActionTask(Owner owner, View view, ItemActionCallback presenter)
    {
        super(owner);
        this.view = view;
        this.presenter = presenter;
    }

    public final View view;
    public final ItemActionCallback presenter;
}
