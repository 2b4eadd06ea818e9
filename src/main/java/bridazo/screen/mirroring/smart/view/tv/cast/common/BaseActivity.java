/*
 * Base of the app's screens, which sets the layout, binds views, then loads data before init, and
 * releases the bindings when the screen is destroyed.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the screen's layout, binds its views through the *_ViewBinding class of the screen, then
 * runs loadData and init. The bindings are cleared on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void init();

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife looks views up in the content view, so this must follow setContentView.
        unbinder = ButterKnife.bind(this);
        // Runs before init, so init can rely on what loadData prepared; by default it does
        // nothing.
        loadData();
        init();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }
}
