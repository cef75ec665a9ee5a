package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// 모든 ViewHolder의 기본으로 사용할 공통 부모 클래스
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
