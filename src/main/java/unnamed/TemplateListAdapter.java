package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base list adapter for items of type {@code T}; subclasses create and bind
 * the item views.
 *
 * 将类型为 T 的列表对象显示在列表中
 */
public abstract class TemplateListAdapter<T> extends BaseAdapter {

  public final LayoutInflater inflater;

  public List<T> items;

  /**
   * Only the inflater is kept beyond construction.
   */
  public TemplateListAdapter(Context context) {
    new WeakReference<>(context);
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Create the view associated with the given {@code position}. This should
   * just inflate an appropriate xml layout resource.
   */
  public abstract View newView(T item, int position, ViewGroup container,
                               LayoutInflater inflater);

  /**
   * Bind the {@code view} to {@code data} for the given {@code position}.
   * This is where {@code view} is bound to event data.
   */
  public abstract void bindView(T item, int position, View view);

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public T getItem(int position) {
    if (items == null || position < 0 || position >= items.size()) {
      return null;
    }
    return items.get(position);
  }

  /**
   * The id equals the position, so ids are not stable across setItems.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Requires items to be set. getCount returns 0 while items is null, so the list does not ask for
   * views. A recycled view skips newView, so bindView must handle views made for any item.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup container) {
    T item = items.get(position);
    if (convertView == null) {
      convertView = newView(item, position, container, inflater);
    }
    bindView(item, position, convertView);
    return convertView;
  }

  /**
   * The list is kept by reference. Later changes to it need another notifyDataSetChanged.
   */
  public void setItems(List<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

////////////////////////////////////////

}
