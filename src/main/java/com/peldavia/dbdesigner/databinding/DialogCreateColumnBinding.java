/*
 * Gives typed access to the views of the dialog_create_column layout, so each view is looked up
 * once instead of through repeated findViewById calls. Control runs from either inflate overload
 * into bind, which searches the inflated tree for each id in a fixed order. bind either builds a
 * binding whose public final fields hold every view found, or throws a NullPointerException naming
 * the first id it could not find. After construction the object only holds those references: no
 * field is reassigned and no method changes view state, so callers read the fields and set up the
 * views themselves.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.animatedcheckbox.AnimatedCheckBox;
import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.ColorExampleItem;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Immutable holder of the dialog's view references; instances come only from bind, because the
 * constructor is private.
 */
public final class DialogCreateColumnBinding implements ViewBinding {
    /**
     * The layout's top view, already cast to TableLayout by bind; it is private and read through
     * getRoot so the ViewBinding contract has one way to reach it.
     */
    private final TableLayout rootView;
    /**
     * The checkbox fields come in pairs, a plain one and one with a Short suffix, each bound from
     * its own id; this class does not keep the two states of a pair in step.
     */
    @NonNull
    public final AnimatedCheckBox acbAllowNulls;
    @NonNull
    public final AnimatedCheckBox acbAllowNullsShort;
    @NonNull
    public final AnimatedCheckBox acbIsAutoIncrement;
    @NonNull
    public final AnimatedCheckBox acbIsAutoIncrementShort;
    @NonNull
    public final AnimatedCheckBox acbIsForeign;
    @NonNull
    public final AnimatedCheckBox acbIsForeignShort;
    @NonNull
    public final AnimatedCheckBox acbIsPrimary;
    @NonNull
    public final AnimatedCheckBox acbIsPrimaryShort;
    @NonNull
    public final AnimatedCheckBox acbIsUnique;
    @NonNull
    public final AnimatedCheckBox acbIsUniqueShort;
    @NonNull
    public final AnimatedCheckBox acbIsUnsigned;
    @NonNull
    public final AnimatedCheckBox acbIsUnsignedShort;
    /**
     * Typed as the app's own ColorExampleItem, so the layout must declare exactly that class for
     * this id or the assignment in bind fails.
     */
    @NonNull
    public final ColorExampleItem ceiBgColorColumn;
    /**
     * Text inputs; the binding reads none of their contents, so any parsing or validation of the
     * entered text happens in the caller.
     */
    @NonNull
    public final EditText etDefault;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etSize;
    @NonNull
    public final EditText etSizePrecision;
    /**
     * Info icon and its surrounding LinearLayout are bound separately, so either can be shown,
     * hidden or given a listener without the other.
     */
    @NonNull
    public final AppCompatImageView ivIconInfo;
    @NonNull
    public final LinearLayout lloInfo;
    /**
     * Containers around two of the Short checkboxes, bound as LinearLayout so a caller can change
     * the whole group at once rather than each child.
     */
    @NonNull
    public final LinearLayout lloIsAutoIncrementShort;
    @NonNull
    public final LinearLayout lloIsUnsignedShort;
    /**
     * Spinners whose adapters and selections are not set here; a caller must attach an adapter
     * before they show any entries.
     */
    @NonNull
    public final Spinner sDataType;
    @NonNull
    public final Spinner sOnDelete;
    @NonNull
    public final Spinner sOnUpdate;
    @NonNull
    public final Spinner sRefField;
    @NonNull
    public final Spinner sRefTable;
    /**
     * Table rows of the root TableLayout, bound so callers can show or hide a whole labelled
     * property row in one call.
     */
    @NonNull
    public final TableRow trAllowNulls;
    @NonNull
    public final TableRow trAutoIncrement;
    @NonNull
    public final TableRow trCompactProperties;
    @NonNull
    public final TableRow trForeignKey;
    @NonNull
    public final TableRow trOnDelete;
    @NonNull
    public final TableRow trOnUpdate;
    @NonNull
    public final TableRow trPrimaryKey;
    @NonNull
    public final TableRow trRefField;
    @NonNull
    public final TableRow trRefTable;
    @NonNull
    public final TableRow trUnique;
    @NonNull
    public final TableRow trUnsigned;
    /**
     * Labels typed as the app's TextViewE; as with the other fields, a different view class under
     * the same id would fail when bind assigns it.
     */
    @NonNull
    public final TextViewE tveDataType;
    @NonNull
    public final TextViewE tveLabelAllowNulls;
    @NonNull
    public final TextViewE tveLabelAllowNullsShort;
    @NonNull
    public final TextViewE tveLabelColumnColorPick;
    /**
     * Unlike its neighbours this label is a plain TextView, so only the base TextView API is
     * available on it.
     */
    @NonNull
    public final TextView tveLabelComma;
    @NonNull
    public final TextViewE tveLabelDefault;
    @NonNull
    public final TextViewE tveLabelDescription;
    @NonNull
    public final TextViewE tveLabelInfo;
    @NonNull
    public final TextViewE tveLabelIsAutoIncrement;
    @NonNull
    public final TextViewE tveLabelIsAutoIncrementShort;
    @NonNull
    public final TextViewE tveLabelIsForeign;
    @NonNull
    public final TextViewE tveLabelIsForeignShort;
    @NonNull
    public final TextViewE tveLabelIsPrimary;
    @NonNull
    public final TextViewE tveLabelIsPrimaryShort;
    @NonNull
    public final TextViewE tveLabelIsUnique;
    @NonNull
    public final TextViewE tveLabelIsUniqueShort;
    @NonNull
    public final TextViewE tveLabelIsUnsigned;
    @NonNull
    public final TextViewE tveLabelIsUnsignedShort;
    @NonNull
    public final TextViewE tveLabelOnDelete;
    @NonNull
    public final TextViewE tveLabelOnUpdate;
    @NonNull
    public final TextViewE tveLabelRefField;
    @NonNull
    public final TextViewE tveLabelRefTable;
    @NonNull
    public final TextViewE tveLabelSize;
    @NonNull
    public final TextViewE tveName;

    private DialogCreateColumnBinding(@NonNull TableLayout rootView,
            @NonNull AnimatedCheckBox acbAllowNulls, @NonNull AnimatedCheckBox acbAllowNullsShort,
            @NonNull AnimatedCheckBox acbIsAutoIncrement,
            @NonNull AnimatedCheckBox acbIsAutoIncrementShort,
            @NonNull AnimatedCheckBox acbIsForeign, @NonNull AnimatedCheckBox acbIsForeignShort,
            @NonNull AnimatedCheckBox acbIsPrimary, @NonNull AnimatedCheckBox acbIsPrimaryShort,
            @NonNull AnimatedCheckBox acbIsUnique, @NonNull AnimatedCheckBox acbIsUniqueShort,
            @NonNull AnimatedCheckBox acbIsUnsigned,
            @NonNull AnimatedCheckBox acbIsUnsignedShort,
            @NonNull ColorExampleItem ceiBgColorColumn, @NonNull EditText etDefault,
            @NonNull EditText etDescription, @NonNull EditText etName, @NonNull EditText etSize,
            @NonNull EditText etSizePrecision, @NonNull AppCompatImageView ivIconInfo,
            @NonNull LinearLayout lloInfo, @NonNull LinearLayout lloIsAutoIncrementShort,
            @NonNull LinearLayout lloIsUnsignedShort, @NonNull Spinner sDataType,
            @NonNull Spinner sOnDelete, @NonNull Spinner sOnUpdate, @NonNull Spinner sRefField,
            @NonNull Spinner sRefTable, @NonNull TableRow trAllowNulls,
            @NonNull TableRow trAutoIncrement, @NonNull TableRow trCompactProperties,
            @NonNull TableRow trForeignKey, @NonNull TableRow trOnDelete,
            @NonNull TableRow trOnUpdate, @NonNull TableRow trPrimaryKey,
            @NonNull TableRow trRefField, @NonNull TableRow trRefTable, @NonNull TableRow trUnique,
            @NonNull TableRow trUnsigned, @NonNull TextViewE tveDataType,
            @NonNull TextViewE tveLabelAllowNulls, @NonNull TextViewE tveLabelAllowNullsShort,
            @NonNull TextViewE tveLabelColumnColorPick, @NonNull TextView tveLabelComma,
            @NonNull TextViewE tveLabelDefault, @NonNull TextViewE tveLabelDescription,
            @NonNull TextViewE tveLabelInfo, @NonNull TextViewE tveLabelIsAutoIncrement,
            @NonNull TextViewE tveLabelIsAutoIncrementShort, @NonNull TextViewE tveLabelIsForeign,
            @NonNull TextViewE tveLabelIsForeignShort, @NonNull TextViewE tveLabelIsPrimary,
            @NonNull TextViewE tveLabelIsPrimaryShort, @NonNull TextViewE tveLabelIsUnique,
            @NonNull TextViewE tveLabelIsUniqueShort, @NonNull TextViewE tveLabelIsUnsigned,
            @NonNull TextViewE tveLabelIsUnsignedShort, @NonNull TextViewE tveLabelOnDelete,
            @NonNull TextViewE tveLabelOnUpdate, @NonNull TextViewE tveLabelRefField,
            @NonNull TextViewE tveLabelRefTable, @NonNull TextViewE tveLabelSize,
            @NonNull TextViewE tveName) {
        // Plain assignments with no copying or checks; each field keeps the exact view object
        // found in the inflated tree.
        this.rootView = rootView;
        this.acbAllowNulls = acbAllowNulls;
        this.acbAllowNullsShort = acbAllowNullsShort;
        this.acbIsAutoIncrement = acbIsAutoIncrement;
        this.acbIsAutoIncrementShort = acbIsAutoIncrementShort;
        this.acbIsForeign = acbIsForeign;
        this.acbIsForeignShort = acbIsForeignShort;
        this.acbIsPrimary = acbIsPrimary;
        this.acbIsPrimaryShort = acbIsPrimaryShort;
        this.acbIsUnique = acbIsUnique;
        this.acbIsUniqueShort = acbIsUniqueShort;
        this.acbIsUnsigned = acbIsUnsigned;
        this.acbIsUnsignedShort = acbIsUnsignedShort;
        this.ceiBgColorColumn = ceiBgColorColumn;
        this.etDefault = etDefault;
        this.etDescription = etDescription;
        this.etName = etName;
        this.etSize = etSize;
        this.etSizePrecision = etSizePrecision;
        this.ivIconInfo = ivIconInfo;
        this.lloInfo = lloInfo;
        this.lloIsAutoIncrementShort = lloIsAutoIncrementShort;
        this.lloIsUnsignedShort = lloIsUnsignedShort;
        this.sDataType = sDataType;
        this.sOnDelete = sOnDelete;
        this.sOnUpdate = sOnUpdate;
        this.sRefField = sRefField;
        this.sRefTable = sRefTable;
        this.trAllowNulls = trAllowNulls;
        this.trAutoIncrement = trAutoIncrement;
        this.trCompactProperties = trCompactProperties;
        this.trForeignKey = trForeignKey;
        this.trOnDelete = trOnDelete;
        this.trOnUpdate = trOnUpdate;
        this.trPrimaryKey = trPrimaryKey;
        this.trRefField = trRefField;
        this.trRefTable = trRefTable;
        this.trUnique = trUnique;
        this.trUnsigned = trUnsigned;
        this.tveDataType = tveDataType;
        this.tveLabelAllowNulls = tveLabelAllowNulls;
        this.tveLabelAllowNullsShort = tveLabelAllowNullsShort;
        this.tveLabelColumnColorPick = tveLabelColumnColorPick;
        this.tveLabelComma = tveLabelComma;
        this.tveLabelDefault = tveLabelDefault;
        this.tveLabelDescription = tveLabelDescription;
        this.tveLabelInfo = tveLabelInfo;
        this.tveLabelIsAutoIncrement = tveLabelIsAutoIncrement;
        this.tveLabelIsAutoIncrementShort = tveLabelIsAutoIncrementShort;
        this.tveLabelIsForeign = tveLabelIsForeign;
        this.tveLabelIsForeignShort = tveLabelIsForeignShort;
        this.tveLabelIsPrimary = tveLabelIsPrimary;
        this.tveLabelIsPrimaryShort = tveLabelIsPrimaryShort;
        this.tveLabelIsUnique = tveLabelIsUnique;
        this.tveLabelIsUniqueShort = tveLabelIsUniqueShort;
        this.tveLabelIsUnsigned = tveLabelIsUnsigned;
        this.tveLabelIsUnsignedShort = tveLabelIsUnsignedShort;
        this.tveLabelOnDelete = tveLabelOnDelete;
        this.tveLabelOnUpdate = tveLabelOnUpdate;
        this.tveLabelRefField = tveLabelRefField;
        this.tveLabelRefTable = tveLabelRefTable;
        this.tveLabelSize = tveLabelSize;
        this.tveName = tveName;
    }

    /**
     * Returns the same view that was passed to bind, so for inflate it is the freshly inflated
     * layout root, never the parent.
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach; without a parent the inflater cannot
     * build layout params for the root, so the caller supplies them when adding it anywhere.
     */
    @NonNull
    public static DialogCreateColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it when asked, and binds it, so a caller gets the views and
     * the binding from one call.
     */
    @NonNull
    public static DialogCreateColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself; with true
        // LayoutInflater would return the parent instead of the layout root, and bind would then
        // cast the wrong view. Passing a non-null parent still lets the inflater create matching
        // layout params for the root.
        View root = inflater.inflate(R.layout.dialog_create_column, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            // Adding here, after inflation with false, attaches the view while keeping root as the
            // layout's own top view for bind.
            parent.addView(root);
        }
        // Binding happens after any attach, so a failing lookup throws only once the view is
        // already in the parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one inflated here, but that tree's root must be a
     * TableLayout and must hold a descendant for every id; otherwise the final cast throws
     * ClassCastException or a lookup throws NullPointerException.
     */
    @NonNull
    public static DialogCreateColumnBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each failed check breaks out of this labelled block and skips the return, so control
        // reaches the throw with id still set; this Java label and the String variable below share
        // a name without conflict because labels have their own namespace.
        missingId: {
            // Lookups run in a fixed order that decides which id is reported when more than one is
            // missing; with both etName and tveName absent, etName is reported because it is
            // looked up earlier.
            id = R.id.acbAllowNulls;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when no view carries the id.
            AnimatedCheckBox acbAllowNulls = ViewBindings.findChildViewById(rootView, id);
            if (acbAllowNulls == null) {
                break missingId;
            }

            id = R.id.acbAllowNullsShort;
            AnimatedCheckBox acbAllowNullsShort = ViewBindings.findChildViewById(rootView, id);
            if (acbAllowNullsShort == null) {
                break missingId;
            }

            id = R.id.acbIsAutoIncrement;
            AnimatedCheckBox acbIsAutoIncrement = ViewBindings.findChildViewById(rootView, id);
            if (acbIsAutoIncrement == null) {
                break missingId;
            }

            id = R.id.acbIsAutoIncrementShort;
            AnimatedCheckBox acbIsAutoIncrementShort = ViewBindings.findChildViewById(rootView, id);
            if (acbIsAutoIncrementShort == null) {
                break missingId;
            }

            id = R.id.acbIsForeign;
            AnimatedCheckBox acbIsForeign = ViewBindings.findChildViewById(rootView, id);
            if (acbIsForeign == null) {
                break missingId;
            }

            id = R.id.acbIsForeignShort;
            AnimatedCheckBox acbIsForeignShort = ViewBindings.findChildViewById(rootView, id);
            if (acbIsForeignShort == null) {
                break missingId;
            }

            id = R.id.acbIsPrimary;
            AnimatedCheckBox acbIsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (acbIsPrimary == null) {
                break missingId;
            }

            id = R.id.acbIsPrimaryShort;
            AnimatedCheckBox acbIsPrimaryShort = ViewBindings.findChildViewById(rootView, id);
            if (acbIsPrimaryShort == null) {
                break missingId;
            }

            id = R.id.acbIsUnique;
            AnimatedCheckBox acbIsUnique = ViewBindings.findChildViewById(rootView, id);
            if (acbIsUnique == null) {
                break missingId;
            }

            id = R.id.acbIsUniqueShort;
            AnimatedCheckBox acbIsUniqueShort = ViewBindings.findChildViewById(rootView, id);
            if (acbIsUniqueShort == null) {
                break missingId;
            }

            id = R.id.acbIsUnsigned;
            AnimatedCheckBox acbIsUnsigned = ViewBindings.findChildViewById(rootView, id);
            if (acbIsUnsigned == null) {
                break missingId;
            }

            id = R.id.acbIsUnsignedShort;
            AnimatedCheckBox acbIsUnsignedShort = ViewBindings.findChildViewById(rootView, id);
            if (acbIsUnsignedShort == null) {
                break missingId;
            }

            // The result is assigned to the declared field type without a check, so if the id is
            // found but names a view of another class, a ClassCastException is thrown here instead
            // of the missing-view error.
            id = R.id.ceiBgColorColumn;
            ColorExampleItem ceiBgColorColumn = ViewBindings.findChildViewById(rootView, id);
            if (ceiBgColorColumn == null) {
                break missingId;
            }

            // The EditText lookups follow the same break-on-null pattern; an absent input field
            // stops binding before any later id is searched.
            id = R.id.etDefault;
            EditText etDefault = ViewBindings.findChildViewById(rootView, id);
            if (etDefault == null) {
                break missingId;
            }

            id = R.id.etDescription;
            EditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etSize;
            EditText etSize = ViewBindings.findChildViewById(rootView, id);
            if (etSize == null) {
                break missingId;
            }

            id = R.id.etSizePrecision;
            EditText etSizePrecision = ViewBindings.findChildViewById(rootView, id);
            if (etSizePrecision == null) {
                break missingId;
            }

            // Image and container lookups continue the sequence; nothing found so far is kept if
            // one of these fails, since every local goes out of scope with the block.
            id = R.id.ivIconInfo;
            AppCompatImageView ivIconInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivIconInfo == null) {
                break missingId;
            }

            id = R.id.lloInfo;
            LinearLayout lloInfo = ViewBindings.findChildViewById(rootView, id);
            if (lloInfo == null) {
                break missingId;
            }

            id = R.id.lloIsAutoIncrementShort;
            LinearLayout lloIsAutoIncrementShort = ViewBindings.findChildViewById(rootView, id);
            if (lloIsAutoIncrementShort == null) {
                break missingId;
            }

            id = R.id.lloIsUnsignedShort;
            LinearLayout lloIsUnsignedShort = ViewBindings.findChildViewById(rootView, id);
            if (lloIsUnsignedShort == null) {
                break missingId;
            }

            // Spinner lookups; once found, a Spinner is bound as is, with no adapter or listener
            // attached.
            id = R.id.sDataType;
            Spinner sDataType = ViewBindings.findChildViewById(rootView, id);
            if (sDataType == null) {
                break missingId;
            }

            id = R.id.sOnDelete;
            Spinner sOnDelete = ViewBindings.findChildViewById(rootView, id);
            if (sOnDelete == null) {
                break missingId;
            }

            id = R.id.sOnUpdate;
            Spinner sOnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (sOnUpdate == null) {
                break missingId;
            }

            id = R.id.sRefField;
            Spinner sRefField = ViewBindings.findChildViewById(rootView, id);
            if (sRefField == null) {
                break missingId;
            }

            id = R.id.sRefTable;
            Spinner sRefTable = ViewBindings.findChildViewById(rootView, id);
            if (sRefTable == null) {
                break missingId;
            }

            // TableRow lookups; these rows are descendants found anywhere below the root, and the
            // search does not require them to be its direct children.
            id = R.id.trAllowNulls;
            TableRow trAllowNulls = ViewBindings.findChildViewById(rootView, id);
            if (trAllowNulls == null) {
                break missingId;
            }

            id = R.id.trAutoIncrement;
            TableRow trAutoIncrement = ViewBindings.findChildViewById(rootView, id);
            if (trAutoIncrement == null) {
                break missingId;
            }

            id = R.id.trCompactProperties;
            TableRow trCompactProperties = ViewBindings.findChildViewById(rootView, id);
            if (trCompactProperties == null) {
                break missingId;
            }

            id = R.id.trForeignKey;
            TableRow trForeignKey = ViewBindings.findChildViewById(rootView, id);
            if (trForeignKey == null) {
                break missingId;
            }

            id = R.id.trOnDelete;
            TableRow trOnDelete = ViewBindings.findChildViewById(rootView, id);
            if (trOnDelete == null) {
                break missingId;
            }

            id = R.id.trOnUpdate;
            TableRow trOnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (trOnUpdate == null) {
                break missingId;
            }

            id = R.id.trPrimaryKey;
            TableRow trPrimaryKey = ViewBindings.findChildViewById(rootView, id);
            if (trPrimaryKey == null) {
                break missingId;
            }

            id = R.id.trRefField;
            TableRow trRefField = ViewBindings.findChildViewById(rootView, id);
            if (trRefField == null) {
                break missingId;
            }

            id = R.id.trRefTable;
            TableRow trRefTable = ViewBindings.findChildViewById(rootView, id);
            if (trRefTable == null) {
                break missingId;
            }

            id = R.id.trUnique;
            TableRow trUnique = ViewBindings.findChildViewById(rootView, id);
            if (trUnique == null) {
                break missingId;
            }

            id = R.id.trUnsigned;
            TableRow trUnsigned = ViewBindings.findChildViewById(rootView, id);
            if (trUnsigned == null) {
                break missingId;
            }

            // From here the lookups bind labels, most of them typed as TextViewE.
            id = R.id.tveDataType;
            TextViewE tveDataType = ViewBindings.findChildViewById(rootView, id);
            if (tveDataType == null) {
                break missingId;
            }

            id = R.id.tveLabelAllowNulls;
            TextViewE tveLabelAllowNulls = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelAllowNulls == null) {
                break missingId;
            }

            id = R.id.tveLabelAllowNullsShort;
            TextViewE tveLabelAllowNullsShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelAllowNullsShort == null) {
                break missingId;
            }

            id = R.id.tveLabelColumnColorPick;
            TextViewE tveLabelColumnColorPick = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelColumnColorPick == null) {
                break missingId;
            }

            // The one lookup typed as plain TextView; it would also accept a TextView subclass
            // under this id.
            id = R.id.tveLabelComma;
            TextView tveLabelComma = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelComma == null) {
                break missingId;
            }

            id = R.id.tveLabelDefault;
            TextViewE tveLabelDefault = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelDefault == null) {
                break missingId;
            }

            id = R.id.tveLabelDescription;
            TextViewE tveLabelDescription = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelDescription == null) {
                break missingId;
            }

            id = R.id.tveLabelInfo;
            TextViewE tveLabelInfo = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelInfo == null) {
                break missingId;
            }

            id = R.id.tveLabelIsAutoIncrement;
            TextViewE tveLabelIsAutoIncrement = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsAutoIncrement == null) {
                break missingId;
            }

            id = R.id.tveLabelIsAutoIncrementShort;
            TextViewE tveLabelIsAutoIncrementShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsAutoIncrementShort == null) {
                break missingId;
            }

            id = R.id.tveLabelIsForeign;
            TextViewE tveLabelIsForeign = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsForeign == null) {
                break missingId;
            }

            id = R.id.tveLabelIsForeignShort;
            TextViewE tveLabelIsForeignShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsForeignShort == null) {
                break missingId;
            }

            id = R.id.tveLabelIsPrimary;
            TextViewE tveLabelIsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsPrimary == null) {
                break missingId;
            }

            id = R.id.tveLabelIsPrimaryShort;
            TextViewE tveLabelIsPrimaryShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsPrimaryShort == null) {
                break missingId;
            }

            id = R.id.tveLabelIsUnique;
            TextViewE tveLabelIsUnique = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsUnique == null) {
                break missingId;
            }

            id = R.id.tveLabelIsUniqueShort;
            TextViewE tveLabelIsUniqueShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsUniqueShort == null) {
                break missingId;
            }

            id = R.id.tveLabelIsUnsigned;
            TextViewE tveLabelIsUnsigned = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsUnsigned == null) {
                break missingId;
            }

            id = R.id.tveLabelIsUnsignedShort;
            TextViewE tveLabelIsUnsignedShort = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelIsUnsignedShort == null) {
                break missingId;
            }

            id = R.id.tveLabelOnDelete;
            TextViewE tveLabelOnDelete = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelOnDelete == null) {
                break missingId;
            }

            id = R.id.tveLabelOnUpdate;
            TextViewE tveLabelOnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelOnUpdate == null) {
                break missingId;
            }

            id = R.id.tveLabelRefField;
            TextViewE tveLabelRefField = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelRefField == null) {
                break missingId;
            }

            id = R.id.tveLabelRefTable;
            TextViewE tveLabelRefTable = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelRefTable == null) {
                break missingId;
            }

            id = R.id.tveLabelSize;
            TextViewE tveLabelSize = ViewBindings.findChildViewById(rootView, id);
            if (tveLabelSize == null) {
                break missingId;
            }

            // Last lookup; passing this check means every required view exists and binding can go
            // ahead.
            id = R.id.tveName;
            TextViewE tveName = ViewBindings.findChildViewById(rootView, id);
            if (tveName == null) {
                break missingId;
            }

            // The cast is only checked here, after all lookups succeed, so a root of another type
            // passes every lookup and then fails with ClassCastException instead of
            // NullPointerException.
            return new DialogCreateColumnBinding((TableLayout) rootView, acbAllowNulls,
                    acbAllowNullsShort, acbIsAutoIncrement, acbIsAutoIncrementShort, acbIsForeign,
                    acbIsForeignShort, acbIsPrimary, acbIsPrimaryShort, acbIsUnique,
                    acbIsUniqueShort, acbIsUnsigned, acbIsUnsignedShort, ceiBgColorColumn,
                    etDefault, etDescription, etName, etSize, etSizePrecision, ivIconInfo, lloInfo,
                    lloIsAutoIncrementShort, lloIsUnsignedShort, sDataType, sOnDelete, sOnUpdate,
                    sRefField, sRefTable, trAllowNulls, trAutoIncrement, trCompactProperties,
                    trForeignKey, trOnDelete, trOnUpdate, trPrimaryKey, trRefField, trRefTable,
                    trUnique, trUnsigned, tveDataType, tveLabelAllowNulls, tveLabelAllowNullsShort,
                    tveLabelColumnColorPick, tveLabelComma, tveLabelDefault, tveLabelDescription,
                    tveLabelInfo, tveLabelIsAutoIncrement, tveLabelIsAutoIncrementShort,
                    tveLabelIsForeign, tveLabelIsForeignShort, tveLabelIsPrimary,
                    tveLabelIsPrimaryShort, tveLabelIsUnique, tveLabelIsUniqueShort,
                    tveLabelIsUnsigned, tveLabelIsUnsignedShort, tveLabelOnDelete, tveLabelOnUpdate,
                    tveLabelRefField, tveLabelRefTable, tveLabelSize, tveName);
        }
        // The id still holds the lookup that failed, so the message names one view. For example:
        // "Missing required view with ID: com.peldavia.dbdesigner:id/etName". Only the first missing
        // id in the lookup order is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than a checked exception, so neither bind nor the
        // inflate overloads declare it, and callers get no compile-time reminder of this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
