/*
 * Resolves ten required children of a ConstraintLayout root: a TableRow, four TextViews, four
 * Buttons and a ScrollView. The inflate overloads create the tree and pass it to bind. bind walks
 * the ids one by one and either constructs the binding with all ten references or throws a
 * NullPointerException naming the first id it could not find. The root has no public field and is
 * reached only through getRoot.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_editar_pedido.
 */
public final class ActivityEditarPedidoBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableRow Cabecera2;

  @NonNull
  public final TextView ColumnaAnio;

  @NonNull
  public final Button editarPedido;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button surtirPedido;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtFolioWeb;

  @NonNull
  public final Button ubicacionActualizar;

  @NonNull
  public final Button ubicacionPedido;

  private ActivityEditarPedidoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableRow Cabecera2, @NonNull TextView ColumnaAnio, @NonNull Button editarPedido,
      @NonNull ScrollView scrollView, @NonNull Button surtirPedido, @NonNull TextView txtCliente,
      @NonNull TextView txtFolio, @NonNull TextView txtFolioWeb,
      @NonNull Button ubicacionActualizar, @NonNull Button ubicacionPedido) {
    this.rootView = rootView;
    this.Cabecera2 = Cabecera2;
    this.ColumnaAnio = ColumnaAnio;
    this.editarPedido = editarPedido;
    this.scrollView = scrollView;
    this.surtirPedido = surtirPedido;
    this.txtCliente = txtCliente;
    this.txtFolio = txtFolio;
    this.txtFolioWeb = txtFolioWeb;
    this.ubicacionActualizar = ubicacionActualizar;
    this.ubicacionPedido = ubicacionPedido;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditarPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditarPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done afterwards only if requested, and then parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_editar_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditarPedidoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order, Cabecera2 first and ubicacionPedido last. Because the block
    // breaks at the first null, a layout missing both txt_folio and ubicacionPedido reports only
    // txt_folio.
    missingId: {
      id = R.id.Cabecera2;
      TableRow Cabecera2 = ViewBindings.findChildViewById(rootView, id);
      if (Cabecera2 == null) {
        break missingId;
      }

      id = R.id.ColumnaAnio;
      TextView ColumnaAnio = ViewBindings.findChildViewById(rootView, id);
      if (ColumnaAnio == null) {
        break missingId;
      }

      id = R.id.editarPedido;
      Button editarPedido = ViewBindings.findChildViewById(rootView, id);
      if (editarPedido == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surtirPedido;
      Button surtirPedido = ViewBindings.findChildViewById(rootView, id);
      if (surtirPedido == null) {
        break missingId;
      }

      id = R.id.txt_cliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txt_folio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txt_folio_web;
      TextView txtFolioWeb = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioWeb == null) {
        break missingId;
      }

      id = R.id.ubicacionActualizar;
      Button ubicacionActualizar = ViewBindings.findChildViewById(rootView, id);
      if (ubicacionActualizar == null) {
        break missingId;
      }

      id = R.id.ubicacionPedido;
      Button ubicacionPedido = ViewBindings.findChildViewById(rootView, id);
      if (ubicacionPedido == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout raises
      // ClassCastException only after all ten views were found.
      return new ActivityEditarPedidoBinding((ConstraintLayout) rootView, Cabecera2, ColumnaAnio,
          editarPedido, scrollView, surtirPedido, txtCliente, txtFolio, txtFolioWeb,
          ubicacionActualizar, ubicacionPedido);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
