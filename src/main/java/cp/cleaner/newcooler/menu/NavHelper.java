package cp.cleaner.newcooler.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ui.activity.PolicyActivity;

/**
 * The home screen's navigation drawer (drawer_layout in activity_main): the Menu button opens it,
 * its rows lead back home or to the privacy policy.
 */
public class NavHelper {
    private DrawerLayout drawerLayout;

    /**
     * Wires the drawer of the activity's layout. The drawer keeps its own open state across
     * re-creation, so the saved state is not read here.
     */
    public void init(final Activity activity, Bundle savedInstanceState) {
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.tv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        activity.findViewById(R.id.nav_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenuNav();
            }
        });
        activity.findViewById(R.id.nav_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenuNav();
                activity.startActivity(new Intent(activity, PolicyActivity.class));
            }
        });
    }

    public boolean isOpenMenuNav() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeMenuNav() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
