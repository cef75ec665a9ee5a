package com.samsung.sesl.compose.component

/** The subcomposition slots of AlertDialogLayout: each part of the dialog is composed under its own id. */
internal enum class AlertDialogSlot { Title, Buttons, Content }
