/*
 * Shows picked images (LocalMedia) as square cells and appends one add-image cell while fewer than
 * selectMax images are held. The list is kept by reference, so deletes here also change the
 * caller's list. The type value, fixed for the adapter, restyles the add cell when views are
 * inflated; binding then decides per position whether a cell shows the add button or a picture.
 * Taps go to the add/delete listener and to the item-click listener.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao.R
import com.lib.jiabao.util.DensityUtil
import com.luck.picture.lib.entity.LocalMedia

class GridImgAdapter :RecyclerView.Adapter<GridImgAdapter.MyViewHolder> {
    var context: Context
    var list: MutableList<LocalMedia>
    /**
     * Cell side length in dp, converted to px on every bind; 0 until setItemHeight is called.
     */
    var height = 0
    /**
     * 1, 3 and 4 select a restyled add cell in onCreateViewHolder; 2 and any other value keep the
     * layout as inflated.
     */
    var type = 2

    constructor(context: Context, list: MutableList<LocalMedia>, type: Int = 2) : super() {
        this.context = context
        this.list = list
        this.type = type
    }

    private var mOnAddPicClickListener: onAddPicClickListener? = null
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2
    /**
     * Above 3, cells also get a 10dp bottom margin in onBindViewHolder.
     */
    private var selectMax = 3
    fun setSelectMax(num: Int) {
        this.selectMax = num
    }
    fun setItemHeight(height: Int) {
        this.height = height
    }
    override fun getItemCount(): Int {
        // E.g. with selectMax 3: two images give 3 cells, the last being the add cell; three
        // images give 3 cells and no add cell.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * 是否为添加图片按钮的位置
     */
    private fun isShowAddItem(position: Int): Boolean {
        // The add cell sits at index list.size, just after the last image, and only exists while
        // getItemCount adds the extra cell.
        val size = if (list.size == 0) 0 else list.size
        return position == size
    }

    fun setOnPicClickListner(mOnAddPicClickListener: onAddPicClickListener?) {
        this.mOnAddPicClickListener = mOnAddPicClickListener
    }




    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv_main: RelativeLayout = itemView.findViewById(R.id.rv_main)
        val rv_add_img: View = itemView.findViewById(R.id.rv_add_img)
        val rv_body: View = itemView.findViewById(R.id.rv_body)
        val iv_picture: ImageView = itemView.findViewById(R.id.iv_picture)
        val iv_delete: ImageView = itemView.findViewById(R.id.iv_delete)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       val view = LayoutInflater.from(context).inflate(R.layout.update_img_item, parent, false)
        // viewType is not consulted, so every inflated cell gets this styling, picture cells
        // included; onBindViewHolder hides the add part for pictures.
        when(type){
            1->{
                view.findViewById<View>(R.id.rv_add_img).setBackgroundResource(R.mipmap.ic_photo_bg1)
                view.findViewById<TextView>(R.id.addPhoto).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.ic_photo,0,0)
                view.findViewById<TextView>(R.id.addPhoto).text = "上传凭证\n(最多3张)"
            }
            3->{
                view.findViewById<View>(R.id.rv_add_img).setBackgroundResource(R.color.v2_bottom_bg)
                view.findViewById<TextView>(R.id.addPhoto).visibility = View.GONE
                view.findViewById<ImageView>(R.id.addPhoto2).visibility = View.VISIBLE
            }
            4->{
                view.findViewById<View>(R.id.rv_add_img).setBackgroundResource(R.color.white)
                view.findViewById<TextView>(R.id.addPhoto).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.ic_photo,0,0)
                view.findViewById<TextView>(R.id.addPhoto).text = "(最多5张)"
                view.findViewById<TextView>(R.id.addPhoto).setTextColor(context.resources.getColor(R.color.v2_font_7C7E80))
            }
        }

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: GridImgAdapter.MyViewHolder, position: Int) {
        // New square LayoutParams are built on each bind from height, so setItemHeight affects
        // cells bound after the call.
        var params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = DensityUtil.dip2px(context,height.toFloat())
        params.height = DensityUtil.dip2px(context,height.toFloat())
        if (selectMax>3) {
            params.bottomMargin = DensityUtil.dip2px(context,10f)
        }

        holder.rv_main.setLayoutParams(params)

        //少于最大图片数，且为最后一个
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.rv_add_img.visibility = View.VISIBLE
            holder.rv_body.visibility = View.GONE
            holder.rv_add_img.setOnClickListener {

                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener!!.onAddPicClick()
                }
            }
        } else {
            holder.rv_add_img.visibility = View.GONE
            holder.rv_body.visibility = View.VISIBLE
            // position is captured when bound; notifyItemRangeChanged rebinds the following cells
            // so their captured indices match the shrunk list. A full grid gets its add cell back.
            holder.iv_delete.setOnClickListener {
                // The image leaves the shared list before onDeletePicClick runs, so the listener
                // already sees the shortened list along with the removed index.
                list.removeAt(position)
                mOnAddPicClickListener!!.onDeletePicClick(position)
                notifyItemRemoved(position)
                if (list.size == selectMax - 1) notifyItemInserted(list.size)
                notifyItemRangeChanged(position, list.size);
            }
            // Only indices below list.size reach this branch, so list[position] is in range.
            val media = list[position]
            Glide.with(holder.itemView.context)
                .load(media.compressPath)
                .apply(RequestOptions().error(R.mipmap.weight_empty_icon).placeholder(R.mipmap.weight_empty_icon))
                .into(holder.iv_picture)

            // Passes the position captured at bind time; after a delete the range rebind refreshes
            // it for the shifted cells.
            holder.itemView.setOnClickListener { v ->
                mItemClickListener!!.onItemClick(position, v)
            }
        }

    }


    /**
     * onAddPicClick fires from the add cell; onDeletePicClick gets the index the image had before
     * it was removed.
     */
    interface onAddPicClickListener {
        fun onAddPicClick()
        fun onDeletePicClick(index: Int)
    }


    var mItemClickListener: OnItemClickListener? = null
    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnItemClickListener{
        fun onItemClick(position: Int, v: View?)
    }

     fun setOnItemClickListener(listener: OnItemClickListener?){
        this.mItemClickListener = listener
    }

}
