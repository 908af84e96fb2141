/*
 * Shows a compact update card whose title, extra line, description, diagram, icon, device type and
 * generation list come from the DeviceUpdateView XML attributes read once in the constructor.
 * Tapping the title row shows or hides the content block and swaps the arrow icon. Tapping the
 * update button hands the device type, the generation list and the card itself to a registered
 * DeviceUpdateListener. That listener, or any other caller, then drives the progress bar, progress
 * text and status text through the overridden setters.
 */
package com.valrovex.nb_dfu_update.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceUpdateCompactView extends BaseDeviceUpdateView {
    private final TextView tvTitle;
    private final TextView tvAdditional;
    private final TextView tvDesc;
    private final Button btnUpdate;
    private final LinearLayout llUpdating;
    private final ImageView schematicdiagram;
    private final LinearLayout llTitle;
    private final ImageView ivExpand;
    private final LinearLayout ll_schematicdiagram;
    private final LinearLayout ll_content;
    private final ProgressBar progressBar;
    private final TextView tvDfustatue;
    private final TextView tvHelp;
    private final LinearLayout llDfustatue;
    private final TextView tvProcess;
    private final ImageView icon;
    /**
     * Stays null until setDeviceUpdateListern is called, and update clicks are silently ignored
     * until then.
     */
    private DeviceUpdateListener deviceUpdateListener;
    private final String title;
    private final String additional;
    private final String content;
    /**
     * Starts as an empty mutable list and is only replaced when the generation attribute is
     * non-empty.
     */
    private List<String> generationList = new ArrayList<>();
    private final int deviceType;
    /**
     * Holds the value passed to the next toggle, so it starts false and flips on every call to
     * setSchematicDiagramOpen.
     */
    private boolean isOpen = false;
    private final Drawable schematicDiagram;
    private final Drawable iconSrc;

    public DeviceUpdateCompactView(Context context) {
        this(context, null);
    }

    public DeviceUpdateCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this view, so the
        // returned view is this and every findViewById below searches the card.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_deviceupdate_compact, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvAdditional = view.findViewById(R.id.tv_additional);
        tvDesc = view.findViewById(R.id.tv_desc);
        btnUpdate = view.findViewById(R.id.btn_update);
        llUpdating = view.findViewById(R.id.llUpdating);
        schematicdiagram = view.findViewById(R.id.schematicdiagram);
        llTitle = view.findViewById(R.id.ll_title);
        ivExpand = view.findViewById(R.id.iv_expand);
        ll_schematicdiagram = view.findViewById(R.id.ll_schematicdiagram);
        ll_content = view.findViewById(R.id.ll_content);
        progressBar = view.findViewById(R.id.progress_bar);
        tvDfustatue = view.findViewById(R.id.tv_dfustatue);
        tvHelp = view.findViewById(R.id.tv_help);
        llDfustatue = view.findViewById(R.id.ll_dfustatue);
        tvProcess = view.findViewById(R.id.tv_process);
        icon = view.findViewById(R.id.img_device_icon);
        // attrs is null when the one-argument constructor is used, so every getString below
        // returns null and both getDrawable calls return null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceUpdateView);
        title = typedArray.getString(R.styleable.DeviceUpdateView_title);
        additional = typedArray.getString(R.styleable.DeviceUpdateView_additional);
        content = typedArray.getString(R.styleable.DeviceUpdateView_description);
        String generation = typedArray.getString(R.styleable.DeviceUpdateView_generation);
        if (!TextUtils.isEmpty(generation)) {
            // The attribute is split on a literal pipe, so "A|B" gives ["A", "B"], and
            // String.split drops trailing empty parts, so "A|B|" also gives two entries;
            // Arrays.asList returns a fixed-size list.
            this.generationList = Arrays.asList(generation.split("\\|"));
        }
        // Runs before recycle because it only needs the string already read; a null or empty value
        // hides the line.
        setTvAdditional(additional);
        deviceType = typedArray.getInteger(R.styleable.DeviceUpdateView_type, 0);
        schematicDiagram = typedArray.getDrawable(R.styleable.DeviceUpdateView_schematicdiagram);
        iconSrc = typedArray.getDrawable(R.styleable.DeviceUpdateView_icon);
        // Every attribute read must come before recycle, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        // init copies the values read above into the views, so it can only run after all of them
        // are assigned.
        init();
    }

    /**
     * 设置追加内容文字
     *
     * @param additional
     */
    public void setTvAdditional(String additional) {
        // Hiding with GONE rather than blanking the text removes the line's space from the layout
        // when there is nothing to show.
        if (additional == null || additional.isEmpty()) {
            tvAdditional.setVisibility(GONE);
        } else {
            tvAdditional.setVisibility(VISIBLE);
            tvAdditional.setText(additional);
        }
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvDesc(String desc) {
        tvDesc.setText(desc);
    }

    /**
     * 原理图是否是展开的
     *
     * @param isOpen
     */
    @Override
    public void setSchematicDiagramOpen(boolean isOpen) {
        // The argument is read as the current state: false shows ll_content with the down arrow,
        // and true hides it with the right arrow.
        if (!isOpen) {
            ll_content.setVisibility(VISIBLE);
            ivExpand.setImageResource(R.mipmap.icon_down);
        } else {
            ll_content.setVisibility(GONE);
            ivExpand.setImageResource(R.mipmap.icon_right);
        }
        // Storing the negation makes the header listener alternate: starting from false, the first
        // tap shows the content and sets true, and the second tap hides it and sets false.
        this.isOpen = !isOpen;

    }

    /**
     * 回调外部activity更新操作
     *
     * @param deviceUpdateListener
     */
    @Override
    public void setDeviceUpdateListern(DeviceUpdateListener deviceUpdateListener) {
        this.deviceUpdateListener = deviceUpdateListener;
    }

    private void init() {
        tvTitle.setText(title);
        tvDesc.setText(content);
        schematicdiagram.setImageDrawable(schematicDiagram);
        icon.setImageDrawable(iconSrc);
        initClickListern();
    }

    private void initClickListern() {
        // Each tap passes the stored state back in, which is what turns this single call into a
        // toggle.
        llTitle.setOnClickListener(v -> setSchematicDiagramOpen(isOpen));
        btnUpdate.setOnClickListener(v -> {
            if (deviceUpdateListener != null) {
                // Passing this card lets the listener report progress and status back to the same
                // view that was tapped.
                deviceUpdateListener.clickUpdate(deviceType, generationList,
                        DeviceUpdateCompactView.this);
            }
        });
    }

    /**
     * 设置更新过程条可见性
     *
     * @param isVisibility
     */
    @Override
    public void setProcessVisibility(boolean isVisibility) {
        if (isVisibility) {
            llUpdating.setVisibility(VISIBLE);
        } else {
            llUpdating.setVisibility(GONE);
        }
    }

    /**
     * 设置更新完成度
     *
     * @param presentProcess
     */
    @Override
    public void setProcessPresent(int presentProcess) {
        // The maximum is reset to 100 on each call because the count overload may have changed it;
        // 42 fills 42 percent of the bar and the text ends in "42%".
        progressBar.setMax(100);
        progressBar.setProgress(presentProcess);
        String process = "(应用程序)当前完成进度" + presentProcess + "%";
        tvProcess.setText(process);
    }

    /**
     * 设置照片完成度
     *
     * @param presentCount
     * @param allCount
     * @param isCurrent
     */
    @Override
    public void setProcessPresent(int presentCount, int allCount, boolean isCurrent) {
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum; 3 and 10 fill three tenths of the bar and the text ends in "3/10".
        progressBar.setMax(allCount);
        progressBar.setProgress(presentCount);
        String statues = "";
        // isCurrent only chooses between the two label prefixes; the bar is updated the same way
        // in both cases.
        if (isCurrent) {
            statues = "(图片)当前完成进度";
        } else {
            statues = "(图片)重发完成进度";
        }
        String process = statues + presentCount + "/" + allCount;
        tvProcess.setText(process);
    }

    /**
     * 设置升级过程可见性
     *
     * @param isVisibility
     */
    @Override
    public void setStatueDescVisibility(boolean isVisibility) {
        if (isVisibility) {
            llDfustatue.setVisibility(VISIBLE);
        } else {
            llDfustatue.setVisibility(GONE);
        }
    }

    /**
     * 设置升级过程状态
     *
     * @param desc
     */
    @Override
    public void setStatueDesc(String desc) {
        // Setting a description also makes its container visible, so callers do not need a
        // separate setStatueDescVisibility(true).
        llDfustatue.setVisibility(VISIBLE);
        tvDfustatue.setText(desc);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setViewTitle(String title) {
        tvTitle.setText(title);
    }

    /** The shown title, so Kotlin callers can assign viewTitle as a property. */
    public String getViewTitle() {
        // Reads the text currently on screen, so it reflects setViewTitle and setTvTitle, unlike
        // getTitleText.
        return tvTitle.getText().toString();
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setViewContent(String content) {
        tvDesc.setText(content);
    }

    /**
     * 替换原理图
     *
     * @param content
     */
    public void setViewImagDrawable(Drawable content) {
        schematicdiagram.setImageDrawable(content);
    }

    /**
     * 设置按钮显示图标
     *
     * @param drawable
     */
    public void setViewIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /**
     * Returns the title attribute captured at construction, which later calls to setViewTitle or
     * setTvTitle do not change; it is null when the attribute was absent.
     */
    @Override
    public String getTitleText() {
        return title;
    }

}
