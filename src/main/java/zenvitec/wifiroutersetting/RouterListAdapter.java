/*
 * Shows router entries in a list view and narrows them by a typed name prefix. The constructor
 * makes the full list and the shown list the same object. The filter builds a new list from the
 * full one, and publishResults swaps it in as the shown list. getCount and getView then read the
 * last published result, while the full list stays the base for every later filter.
 */
package zenvitec.wifiroutersetting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RouterListAdapter extends BaseAdapter implements Filterable {
	private final Activity activity;
	/**
	 * Source list for every filter pass; the filter never changes it.
	 */
	private   List<RouterInfo> items;
	/**
	 * The rows currently displayed; it starts as the same object as items and is replaced on each
	 * published filter result.
	 */
	private   List<RouterInfo> visibleItems;
	private LayoutInflater inflater;

	public RouterListAdapter(Activity activity, ArrayList<RouterInfo> items) {
		this.activity  = activity;
		this.items = items;
		this.visibleItems = items;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();

				// A null or empty constraint publishes the full list itself, not a copy.
				if (constraint == null || constraint.length() == 0) {
					results.count = items.size();
					results.values = items;
				} else {
					List<RouterInfo> Filtered_Results =
							new ArrayList<>();
					// Both the constraint and each name are upper-cased, so matching ignores case:
					// "ab" matches "ABC" and "abd" but not "cab".
					constraint = constraint.toString().toUpperCase();
					for (int i = 0; i < items.size(); i++) {
						String dataNames = items.get(i).getName();
						if (dataNames.toUpperCase().startsWith(String
								.valueOf(constraint))) {
							Filtered_Results.add(items.get(i));
						}
					}
					results.count = Filtered_Results.size();
					results.values = Filtered_Results;
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				// Both branches above put an ArrayList here, since the constructor takes one, so
				// the cast holds.
				visibleItems = (ArrayList<RouterInfo>) results.values;
				notifyDataSetChanged();
			}
		};
		return filter;
	}
	public Object getItem(int location) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		// A new row is inflated on every call; convertView is not reused, and the four texts come
		// from the shown list at the same position.
		View view = layoutInflater.inflate(R.layout.all_router_adapter, null, true);
		TextView firstDetailText=view.findViewById(R.id.txt2);
		TextView secondDetailText=view.findViewById(R.id.txt3);
		TextView thirdDetailText=view.findViewById(R.id.txt4);
		TextView nameText= view.findViewById(R.id.txt1);
		nameText.setText(visibleItems.get(position).getName());
		firstDetailText.setText(visibleItems.get(position).getFirstDetail());
		secondDetailText.setText(visibleItems.get(position).getSecondDetail());
		thirdDetailText.setText(visibleItems.get(position).getThirdDetail());
		return view;
	}

}
