/*
 * Holds typed references to the SQL import dialog's views: a LinearLayout root, an EditText for
 * the SQL text and two TextViewE views. The inflate overloads build the layout and pass its root
 * to bind. Callers can also call bind directly on a view that already holds this layout. bind
 * finds each child by ID and throws before construction if any child is absent.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogImportSqlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSql;

  @NonNull
  public final TextViewE tveInfo;

  @NonNull
  public final TextViewE tvePasteFromClipboard;

  private DialogImportSqlBinding(@NonNull LinearLayout rootView, @NonNull EditText etSql,
      @NonNull TextViewE tveInfo, @NonNull TextViewE tvePasteFromClipboard) {
    this.rootView = rootView;
    this.etSql = etSql;
    this.tveInfo = tveInfo;
    this.tvePasteFromClipboard = tvePasteFromClipboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportSqlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportSqlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent's layout params apply and returns the
    // new root, not the parent. The root is then attached by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_import_sql, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportSqlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first absent view. For example, if etSql exists but tveInfo does not, the exception
    // names the tveInfo resource.
    missingId: {
      id = R.id.etSql;
      EditText etSql = ViewBindings.findChildViewById(rootView, id);
      if (etSql == null) {
        break missingId;
      }

      id = R.id.tveInfo;
      TextViewE tveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tveInfo == null) {
        break missingId;
      }

      id = R.id.tvePasteFromClipboard;
      TextViewE tvePasteFromClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvePasteFromClipboard == null) {
        break missingId;
      }

      return new DialogImportSqlBinding((LinearLayout) rootView, etSql, tveInfo,
          tvePasteFromClipboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
