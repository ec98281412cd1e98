/*
 * Bottom menu for narrowing a media list, with five horizontal rows of filter options (type,
 * classify, area, year, sort) that all start hidden. The constructor gives each row its own
 * adapter, a layout manager with 50 dp selected-item offsets, an item decoration and a
 * FilterClickListener that carries the row index. The item chosen in each row is kept in the
 * matching field and reported through FilterListener. dismiss clears every adapter's selection and
 * every chosen item, so the menu reopens with nothing chosen.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.databinding.DialogMediaFilterMenuBinding;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.view.TvRecyclerView;

import crash.ui.BackButtonListener;

/**
 * 分类过滤菜单
 */
public class MediaFilterDialog extends BaseDialog {

    // 界面控件
    public DialogMediaFilterMenuBinding binding;
    // 要处理的数据对象
    public MediaFilterRvAdapter areaAdapter;
    public MediaFilterRvAdapter classifyAdapter;
    public MediaFilterRvAdapter sortAdapter;
    public MediaFilterRvAdapter typeAdapter;
    public MediaFilterRvAdapter yearAdapter;
    public FilterListener filterListener;
    public static final int DEFAULT_INDEX = 0;
    /**
     * The item picked in each row; each one is null while nothing is chosen in its row, and
     * dismiss sets all five back to null.
     */
    public MediaFilterEntity.FilterItemEntity areaItem = null;
    public MediaFilterEntity.FilterItemEntity classifyItem = null;
    public MediaFilterEntity.FilterItemEntity sortItem = null;
    public MediaFilterEntity.FilterItemEntity typeItem = null;
    public MediaFilterEntity.FilterItemEntity yearItem = null;
    public boolean hasFilter = false;

    public MediaFilterDialog(Context context, FilterListener listener) {
        // The super constructor must build the layout first: binding is only assigned in
        // createView, and the lines below use it at once.
        super(context, R.style.dialog_bottom_menu);
        this.filterListener = listener;

        this.binding.holderView.setOnClickListener(new BackButtonListener(this));
        // All five rows begin as GONE, so a row takes no space until it is made visible.
        this.binding.layoutType.setVisibility(View.GONE);
        this.binding.layoutClassify.setVisibility(View.GONE);
        this.binding.layoutArea.setVisibility(View.GONE);
        this.binding.layoutYear.setVisibility(View.GONE);
        this.binding.layoutSort.setVisibility(View.GONE);

        // Each row holds the adapter of its name (typeRv holds typeAdapter), and the index passed
        // to FilterClickListener, 0 to 4 in the order set up here, names the same row.
        this.binding.typeRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        // SizeUtils.dp2px converts the 50 dp offsets to pixels for the current screen density, so
        // the spacing scales with the display.
        this.binding.typeRv.selectedItemOffsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.typeRv.selectedItemOffsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        // The assignment inside setAdapter stores the new adapter in its field in the same step;
        // the listener call two lines below needs that field already set.
        this.binding.typeRv.setAdapter(this.typeAdapter = new MediaFilterRvAdapter());
        // Each row gets its own decoration class, each one built with this dialog.
        this.binding.typeRv.addItemDecoration(new ItemOffsetDecoration(this));
        this.typeAdapter.setOnItemClickListener(new FilterClickListener(this, 0));

        this.binding.classifyRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.binding.classifyRv.selectedItemOffsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.classifyRv.selectedItemOffsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.classifyRv.setAdapter(this.classifyAdapter = new MediaFilterRvAdapter());
        this.binding.classifyRv.addItemDecoration(new ClassifyItemOffsetDecoration(this));
        this.classifyAdapter.setOnItemClickListener(new FilterClickListener(this, 1));

        this.binding.areaRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.binding.areaRv.selectedItemOffsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.areaRv.selectedItemOffsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.areaRv.setAdapter(this.areaAdapter = new MediaFilterRvAdapter());
        this.binding.areaRv.addItemDecoration(new AreaItemOffsetDecoration(this));
        this.areaAdapter.setOnItemClickListener(new FilterClickListener(this, 2));

        this.binding.yearRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.binding.yearRv.selectedItemOffsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.yearRv.selectedItemOffsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.yearRv.setAdapter(this.yearAdapter = new MediaFilterRvAdapter());
        this.binding.yearRv.addItemDecoration(new YearItemOffsetDecoration(this));
        this.yearAdapter.setOnItemClickListener(new FilterClickListener(this, 3));

        this.binding.sortRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.binding.sortRv.selectedItemOffsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.sortRv.selectedItemOffsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(50);
        this.binding.sortRv.setAdapter(this.sortAdapter = new MediaFilterRvAdapter());
        // Only the sort row uses SpacingDecoration, which puts 10 dp to the right of every item.
        this.binding.sortRv.addItemDecoration(new SpacingDecoration(this));
        this.sortAdapter.setOnItemClickListener(new FilterClickListener(this, 4));
    }

    /**
     * Callback through which the menu hands its choices back to the code that created it.
     */
    public interface FilterListener {
        /**
         * The arguments come in the order type, classify, area, year, sort, which differs from the
         * order of the fields above, so callers must keep the positions straight.
         */
        void applyFilters(MediaFilterEntity.FilterItemEntity typeSelected, MediaFilterEntity.FilterItemEntity classifySelected,
                          MediaFilterEntity.FilterItemEntity areaSelected, MediaFilterEntity.FilterItemEntity yearSelected,
                          MediaFilterEntity.FilterItemEntity sortSelected);

        void selectTab(String key, int position);
    }

    @Override
    public View createView() {
        // Inflating with a null parent makes the inflater ignore the root's layout params from
        // XML; the root is then returned as the dialog's view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_media_filter_menu, null, false);
        // id always holds the last ID looked up, so a failed lookup names that view in the
        // exception; if layout_sort is missing, the message names layout_sort and no binding is
        // made.
        int id = R.id.area_rv;
        TvRecyclerView areaRv = ViewBindings.findChildViewById(view, id);
        if (areaRv != null) {
            id = R.id.classify_rv;
            TvRecyclerView classifyRv = ViewBindings.findChildViewById(view, id);
            if (classifyRv != null) {
                id = R.id.holder_view;
                LinearLayout holderLayout = ViewBindings.findChildViewById(view, id);
                if (holderLayout != null) {
                    id = R.id.layout_area;
                    LinearLayout areaLayout = ViewBindings.findChildViewById(view, id);
                    if (areaLayout != null) {
                        id = R.id.layout_classify;
                        LinearLayout classifyLayout = ViewBindings.findChildViewById(view, id);
                        if (classifyLayout != null) {
                            id = R.id.layout_sort;
                            LinearLayout sortLayout = ViewBindings.findChildViewById(view, id);
                            if (sortLayout != null) {
                                id = R.id.layout_type;
                                LinearLayout typeLayout = ViewBindings.findChildViewById(view, id);
                                if (typeLayout != null) {
                                    id = R.id.layout_year;
                                    LinearLayout yearLayout = ViewBindings.findChildViewById(view, id);
                                    if (yearLayout != null) {
                                        id = R.id.sort_rv;
                                        TvRecyclerView sortRv = ViewBindings.findChildViewById(view, id);
                                        if (sortRv != null) {
                                            id = R.id.type_rv;
                                            TvRecyclerView typeRv = ViewBindings.findChildViewById(view, id);
                                            if (typeRv != null) {
                                                id = R.id.year_rv;
                                                TvRecyclerView yearRv = ViewBindings.findChildViewById(view, id);
                                                if (yearRv != null) {
                                                    // binding is built only after all eleven child views
                                                    // have been found, and the root must be a
                                                    // LinearLayout or the cast fails.
                                                    this.binding = new DialogMediaFilterMenuBinding((LinearLayout) view,
                                                            areaRv, classifyRv, holderLayout, areaLayout, classifyLayout,
                                                            sortLayout, typeLayout, yearLayout, sortRv, typeRv, yearRv);
                                                    return (LinearLayout) view;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full name, in the form package:type/entry,
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first and the selections are cleared afterwards, so reopening
        // the menu starts with no row highlighted and no item chosen.
        super.dismiss();
        this.areaAdapter.clearSelection();
        this.classifyAdapter.clearSelection();
        this.sortAdapter.clearSelection();
        this.typeAdapter.clearSelection();
        this.yearAdapter.clearSelection();
        // 全部设为空
        this.areaItem = null;
        this.classifyItem = null;
        this.sortItem = null;
        this.typeItem = null;
        this.yearItem = null;
    }
}
