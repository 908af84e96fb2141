/*
 * Shows a device update card whose title, description, diagram, icon, device type and generation
 * list come from the DeviceUpdateView XML attributes read once in the constructor. Tapping a text
 * label shows or hides the diagram panel and switches the label between two string resources.
 * Tapping the update button passes the device type, the generation list and the card to a
 * registered DeviceUpdateListener. The callers then update the progress bar, progress text and
 * status line through the overridden setters.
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

public class DeviceUpdateView extends BaseDeviceUpdateView {
    private TextView tvTitle;
    /**
     * tvClicktoseeimage is both the tap target for the diagram toggle and the label that reports
     * which way the next tap will go.
     */
    private TextView tvDesc, tvClicktoseeimage;
    private Button btnUpdate;
    private LinearLayout llUpdating;
    private ImageView schematicdiagram;
    private LinearLayout ll_schematicdiagram;
    private ProgressBar progressBar;
    private TextView tvDfustatue;
    private TextView tvHelp;
    private LinearLayout llDfustatue;
    private TextView tvProcess;
    private ImageView icon;
    /**
     * Remains null until setDeviceUpdateListern is called, and the update button does nothing
     * until then.
     */
    private DeviceUpdateListener deviceUpdateListener;
    private String title;
    private String content;
    private List<String> generationList = new ArrayList<>();
    private int deviceType;
    /**
     * Holds the value the next toggle receives, starting false, so the diagram panel's first tap
     * shows it.
     */
    private boolean isOpen = false;
    private Drawable schematicDiagram;
    private Drawable iconSrc;

    public DeviceUpdateView(Context context) {
        this(context, null);
    }

    public DeviceUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below find them inside the card.
        View view = inflater.inflate(R.layout.view_deviceupdate, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);
        btnUpdate = view.findViewById(R.id.btn_update);
        llUpdating = view.findViewById(R.id.llUpdating);
        tvClicktoseeimage = view.findViewById(R.id.tv_clicktoseeimage);
        schematicdiagram = view.findViewById(R.id.schematicdiagram);
        ll_schematicdiagram = view.findViewById(R.id.ll_schematicdiagram);
        progressBar = view.findViewById(R.id.progress_bar);
        tvDfustatue = view.findViewById(R.id.tv_dfustatue);
        tvHelp = view.findViewById(R.id.tv_help);
        llDfustatue = view.findViewById(R.id.ll_dfustatue);
        tvProcess = view.findViewById(R.id.tv_process);
        icon = view.findViewById(R.id.img_device_icon);
        // With the one-argument constructor attrs is null, so every attribute read below returns
        // its default: null for strings and drawables, and 0 for type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceUpdateView);
        title = typedArray.getString(R.styleable.DeviceUpdateView_title);
        content = typedArray.getString(R.styleable.DeviceUpdateView_description);
        String generation = typedArray.getString(R.styleable.DeviceUpdateView_generation);
        if (!TextUtils.isEmpty(generation)) {
            // A value such as "A|B" becomes ["A", "B"]; trailing empty parts are dropped by
            // String.split, and the result of Arrays.asList is fixed-size.
            this.generationList = Arrays.asList(generation.split("\\|"));
        }
        deviceType = typedArray.getInteger(R.styleable.DeviceUpdateView_type, 0);
        schematicDiagram = typedArray.getDrawable(R.styleable.DeviceUpdateView_schematicdiagram);
        iconSrc=typedArray.getDrawable(R.styleable.DeviceUpdateView_icon);
        // All reads are done before recycle, since the TypedArray must not be touched once
        // recycled.
        typedArray.recycle();
        // init only copies fields that are already assigned into the views and wires the click
        // listeners.
        init();
    }

    /**
     * 原理图是否是展开的
     *
     * @param isOpen
     */
    @Override
    public void setSchematicDiagramOpen(boolean isOpen) {
        // The argument is the current state: false shows ll_schematicdiagram and sets the close
        // label, and true hides it and sets the open label.
        if (!isOpen) {
            ll_schematicdiagram.setVisibility(VISIBLE);
            tvClicktoseeimage.setText(R.string.close_example_image);
        } else {
            ll_schematicdiagram.setVisibility(GONE);
            tvClicktoseeimage.setText(R.string.open_example_image);
        }
        // Storing the negation turns repeated calls with the stored value into a toggle: false
        // shows the panel and stores true, so the next tap hides it.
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
        // Each tap feeds the stored state back in, which is what makes the label tap alternate.
        tvClicktoseeimage.setOnClickListener(v -> setSchematicDiagramOpen(isOpen));
        btnUpdate.setOnClickListener(v -> {
            if (deviceUpdateListener != null) {
                // The card passes itself so the listener can send progress and status updates back
                // to this same view.
                deviceUpdateListener.clickUpdate(deviceType, generationList, DeviceUpdateView.this);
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
        // The maximum is reset to 100 because the count overload may have left a different one; 75
        // gives three quarters of the bar and text ending in "75%".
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
        // The maximum goes first because ProgressBar clamps progress to the current maximum; 5 of
        // 8 shows five eighths and text ending in "5/8".
        progressBar.setMax(allCount);
        progressBar.setProgress(presentCount);
        String statues = "";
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
        // A new description also reveals its container, so a status update is visible even if the
        // container was hidden before.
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
     * Returns the title attribute read at construction; setViewTitle changes only the TextView,
     * not this value.
     */
    @Override
    public String getTitleText() {
        return title;
    }

}
