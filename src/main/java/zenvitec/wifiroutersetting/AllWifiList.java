/*
 * Loads a list of router entries from resources into a searchable ListView. onCreate reads the
 * typed array R.array.routersData, where each item points to its own string array. It builds a
 * RouterInfo from the first four strings of each sub-array and hands the list to
 * RouterListAdapter. Typing in the search field then filters the adapter's rows.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class AllWifiList extends AppCompatActivity {

    public RouterListAdapter routerAdapter;
    /**
     * Filled once in onCreate, in resource order; the adapter is built over this same list.
     */
    ArrayList<RouterInfo> routers = new ArrayList<RouterInfo>();
    ListView listView;
    EditText searchInput;
    private TypedArray routersData;
    ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_router);

        // Full Screen Mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Back Button
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.allRouterData);
        searchInput = findViewById(R.id.etSearch);
        // Each item of this array is a reference to another string-array resource, not a string
        // itself.
        routersData = getResources().obtainTypedArray(R.array.routersData);

        final int length = routersData.length();
        String[][] routersInfo = new String[length][];
        for (int i = 0; i < length; i++) {
            // getResourceId returns the given default 0 when an item is not a resource reference,
            // so id > 0 keeps only real sub-arrays.
            int id = routersData.getResourceId(i, 0);
            if (id > 0) {
                routersInfo[i] = getResources().getStringArray(id);
                // Each sub-array must hold at least four strings; a shorter one throws
                // ArrayIndexOutOfBoundsException here.
                routers.add(new RouterInfo(routersInfo[i][0], routersInfo[i][1], routersInfo[i][2],
                        routersInfo[i][3]));
            } else {
                // A non-reference item is skipped with a toast, so one bad entry shows "Error" but
                // the rest still load.
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        }
        // Recycle the typed array
        routersData.recycle();
        // The typed array has already been recycled at this point, so routersData must not be read
        // again.
        routerAdapter = new RouterListAdapter(this, routers);
        listView.setAdapter(routerAdapter);
        listView.setTextFilterEnabled(true);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the adapter's filter with the whole current text;
                // Filter.filter works asynchronously and publishes the matching rows later.
                routerAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


}
