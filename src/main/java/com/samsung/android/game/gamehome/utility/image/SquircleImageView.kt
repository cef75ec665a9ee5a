/*
 * Clips an image view's drawing to an outline read once from a vector drawable resource. The init
 * block walks that resource's XML with a pull parser, building a tree of root, group, path and
 * clip-path nodes and collecting path outlines in the root node, whose combined path becomes
 * fullPath; the drawable's intrinsic size is divided by screen density. onMeasure scales fullPath
 * by measured size over that intrinsic size into clipPath, and onDraw clips the canvas to clipPath
 * before the image is drawn, so clipPath is empty until the first measure pass.
 */
package com.samsung.android.game.gamehome.utility.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import com.samsung.android.game.gamehome.R
import java.io.IOException
import java.util.Stack
import kotlin.math.roundToInt
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import vector.PathDefaults
import vector.VectorState
import vectormodel.ClipPathNode
import vectormodel.GroupNode
import vectormodel.PathNode
import vectormodel.RootNode
import androidx.appcompat.widget.AppCompatImageView

/**
 * The attrs argument has no default, so the generated overloads take either context and attrs, or
 * context, attrs and defStyle, which then defaults to 0.
 */
class SquircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Outline in the drawable's own coordinates, set once in init and only read afterwards;
     * Path.transform with a destination writes the scaled copy into clipPath and leaves this path
     * unchanged.
     */
    @JvmField
    val fullPath: Path
    /**
     * The drawable's intrinsic width divided by the system display density and rounded, used as
     * the divisor for the horizontal scale; if it is 0, the float division in onMeasure gives
     * infinity, or NaN when the measured width is also 0.
     */
    @JvmField
    val intrinsicWidth: Int
    @JvmField
    val intrinsicHeight: Int
    /**
     * Reused by every measure pass; reset and setScale replace its contents each time, so scales
     * never compound across passes.
     */
    @JvmField
    val scaleMatrix = Matrix()
    /**
     * Outline sized to the current measured bounds; it starts empty, so a draw before any measure
     * pass clips all content away.
     */
    @JvmField
    val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw cuts the image content to the outline; the background is
        // drawn by View.draw before onDraw and so is not clipped here.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The x and y factors are independent, so a non-square view stretches the outline: with an
        // intrinsic 48 by 48 and a measured 144 by 96, the scales are 3.0 and 2.0.
        val widthScale = measuredWidth.toFloat() / intrinsicWidth
        val heightScale = measuredHeight.toFloat() / intrinsicHeight

        scaleMatrix.reset()
        scaleMatrix.setScale(widthScale, heightScale)
        // Recomputed on every measure so clipPath follows size changes, while fullPath stays
        // unscaled.
        fullPath.transform(scaleMatrix, clipPath)
    }

    init {
        val squircle = VectorState().apply {
            scaleRatio = 1.0f
            strokeRatio = 1.0f
            widthPx = -1
            heightPx = -1
            offsetX = 0
            offsetY = 0
            // This parser feeds the loop below; the finally block closes it whether parsing ends
            // normally or through a caught exception.
            val xmlResourceParser = context.resources.getXml(R.drawable.app_tray)
            xmlParser = xmlResourceParser

            // Kept in vars because each start tag replaces the current node and the matching end
            // tag attaches it, which relies on path and clip-path elements not being nested inside
            // each other.
            var pathNode = PathNode()
            var clipPathNode = ClipPathNode()

            val rootNode = RootNode()
            rootNode.alpha = 1.0f
            rootNode.groups = ArrayList()
            rootNode.paths = ArrayList()
            rootNode.clipPaths = ArrayList()
            rootNode.combinedPath = Path()
            ArrayList<Any>()
            ArrayList<Any>()
            ArrayList<Any>()
            // Open group elements with the innermost on top; an end tag attaches its node to the
            // top group, or to the root when the stack is empty.
            val groupStack = Stack<GroupNode>()

            try {
                // Each pass handles one parser event and the loop stops at END_DOCUMENT; events
                // other than start and end tags match no branch and are skipped.
                var eventType = xmlParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName = xmlParser.name

                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            val isVector = tagName == "vector"
                            if (isVector) {
                                val viewportWidthIndex = VectorState.attributeIndex(xmlParser, "viewportWidth")
                                // Each attribute is looked up by index, and -1 means absent, which
                                // selects the default given; a present but non-numeric value makes
                                // toFloat throw NumberFormatException, which neither catch clause
                                // below handles, so it escapes the constructor.
                                rootNode.setViewportWidth(if (viewportWidthIndex != -1) xmlParser.getAttributeValue(viewportWidthIndex).toFloat() else 0.0f)
                                val viewportHeightIndex = VectorState.attributeIndex(xmlParser, "viewportHeight")
                                rootNode.setViewportHeight(if (viewportHeightIndex != -1) xmlParser.getAttributeValue(viewportHeightIndex).toFloat() else 0.0f)
                                val alphaIndex = VectorState.attributeIndex(xmlParser, "alpha")
                                rootNode.setBaseAlpha(if (alphaIndex != -1) xmlParser.getAttributeValue(alphaIndex).toFloat() else 1.0f)
                                // The name attribute is read but not used
                                val nameIndex = VectorState.attributeIndex(xmlParser, "name")
                                if (nameIndex != -1) {
                                    xmlParser.getAttributeValue(nameIndex)
                                }
                                val widthIndex = VectorState.attributeIndex(xmlParser, "width")
                                rootNode.setWidth(if (widthIndex != -1) VectorState.parseDimension(xmlParser.getAttributeValue(widthIndex)) else 0.0f)
                                val heightIndex = VectorState.attributeIndex(xmlParser, "height")
                                rootNode.setHeight(if (heightIndex != -1) VectorState.parseDimension(xmlParser.getAttributeValue(heightIndex)) else 0.0f)
                            } else if (tagName == "path") {
                                // A fresh node for every path tag, so values from an earlier path
                                // cannot carry over; absent attributes default to full alphas and
                                // trimPathEnd, a miter limit of 4, and zero stroke width, trim
                                // start and offset.
                                pathNode = PathNode()
                                val nameIndex = VectorState.attributeIndex(xmlParser, "name")
                                if (nameIndex != -1) {
                                    xmlParser.getAttributeValue(nameIndex)
                                }
                                val fillAlphaIndex = VectorState.attributeIndex(xmlParser, "fillAlpha")
                                pathNode.setFillAlpha(if (fillAlphaIndex != -1) xmlParser.getAttributeValue(fillAlphaIndex).toFloat() else 1.0f)
                                val fillColorIndex = VectorState.attributeIndex(xmlParser, "fillColor")
                                pathNode.setFillColor(if (fillColorIndex != -1) VectorState.parseColor(xmlParser.getAttributeValue(fillColorIndex)) else 0)
                                val fillTypeIndex = VectorState.attributeIndex(xmlParser, "fillType")
                                pathNode.setFillType(if (fillTypeIndex != -1) VectorState.parseFillType(xmlParser.getAttributeValue(fillTypeIndex)) else PathDefaults.FILL_TYPE_DEFAULT)
                                val pathDataIndex = VectorState.attributeIndex(xmlParser, "pathData")
                                // pathData stays null when the attribute is missing; finish is
                                // called only after every attribute has been set.
                                pathNode.setPathData(if (pathDataIndex != -1) xmlParser.getAttributeValue(pathDataIndex) else null)
                                val strokeAlphaIndex = VectorState.attributeIndex(xmlParser, "strokeAlpha")
                                pathNode.setStrokeAlpha(if (strokeAlphaIndex != -1) xmlParser.getAttributeValue(strokeAlphaIndex).toFloat() else 1.0f)
                                val strokeColorIndex = VectorState.attributeIndex(xmlParser, "strokeColor")
                                pathNode.setStrokeColor(if (strokeColorIndex != -1) VectorState.parseColor(xmlParser.getAttributeValue(strokeColorIndex)) else 0)
                                val strokeLineCapIndex = VectorState.attributeIndex(xmlParser, "strokeLineCap")
                                pathNode.setStrokeLineCap(if (strokeLineCapIndex != -1) VectorState.parseLineCap(xmlParser.getAttributeValue(strokeLineCapIndex)) else PathDefaults.STROKE_CAP_DEFAULT)
                                val strokeLineJoinIndex = VectorState.attributeIndex(xmlParser, "strokeLineJoin")
                                pathNode.setStrokeLineJoin(if (strokeLineJoinIndex != -1) VectorState.parseLineJoin(xmlParser.getAttributeValue(strokeLineJoinIndex)) else PathDefaults.STROKE_JOIN_DEFAULT)
                                val strokeMiterLimitIndex = VectorState.attributeIndex(xmlParser, "strokeMiterLimit")
                                pathNode.setStrokeMiterLimit(if (strokeMiterLimitIndex != -1) xmlParser.getAttributeValue(strokeMiterLimitIndex).toFloat() else 4.0f)
                                val strokeWidthIndex = VectorState.attributeIndex(xmlParser, "strokeWidth")
                                pathNode.setStrokeWidth(if (strokeWidthIndex != -1) xmlParser.getAttributeValue(strokeWidthIndex).toFloat() else 0.0f)
                                val trimPathEndIndex = VectorState.attributeIndex(xmlParser, "trimPathEnd")
                                pathNode.setTrimPathEnd(if (trimPathEndIndex != -1) xmlParser.getAttributeValue(trimPathEndIndex).toFloat() else 1.0f)
                                val trimPathOffsetIndex = VectorState.attributeIndex(xmlParser, "trimPathOffset")
                                pathNode.setTrimPathOffset(if (trimPathOffsetIndex != -1) xmlParser.getAttributeValue(trimPathOffsetIndex).toFloat() else 0.0f)
                                val trimPathStartIndex = VectorState.attributeIndex(xmlParser, "trimPathStart")
                                pathNode.setTrimPathStart(if (trimPathStartIndex != -1) xmlParser.getAttributeValue(trimPathStartIndex).toFloat() else 0.0f)
                                pathNode.finish()
                            } else if (tagName == "group") {
                                val groupNode = GroupNode()
                                val nameIndex = VectorState.attributeIndex(xmlParser, "name")
                                if (nameIndex != -1) {
                                    xmlParser.getAttributeValue(nameIndex)
                                }
                                val pivotXIndex = VectorState.attributeIndex(xmlParser, "pivotX")
                                groupNode.setPivotX(if (pivotXIndex != -1) xmlParser.getAttributeValue(pivotXIndex).toFloat() else 0.0f)
                                val pivotYIndex = VectorState.attributeIndex(xmlParser, "pivotY")
                                groupNode.setPivotY(if (pivotYIndex != -1) xmlParser.getAttributeValue(pivotYIndex).toFloat() else 0.0f)
                                val rotationIndex = VectorState.attributeIndex(xmlParser, "rotation")
                                groupNode.setRotation(if (rotationIndex != -1) xmlParser.getAttributeValue(rotationIndex).toFloat() else 0.0f)
                                val scaleXIndex = VectorState.attributeIndex(xmlParser, "scaleX")
                                groupNode.setScaleX(if (scaleXIndex != -1) xmlParser.getAttributeValue(scaleXIndex).toFloat() else 1.0f)
                                val scaleYIndex = VectorState.attributeIndex(xmlParser, "scaleY")
                                groupNode.setScaleY(if (scaleYIndex != -1) xmlParser.getAttributeValue(scaleYIndex).toFloat() else 1.0f)
                                val translateXIndex = VectorState.attributeIndex(xmlParser, "translateX")
                                groupNode.setTranslateX(if (translateXIndex != -1) xmlParser.getAttributeValue(translateXIndex).toFloat() else 0.0f)
                                val translateYIndex = VectorState.attributeIndex(xmlParser, "translateY")
                                groupNode.setTranslateY(if (translateYIndex != -1) xmlParser.getAttributeValue(translateYIndex).toFloat() else 0.0f)
                                // Pushed at the start tag so that paths, clip paths and groups
                                // inside it attach to it until its end tag pops it.
                                groupStack.push(groupNode)
                            } else if (tagName == "clip-path") {
                                clipPathNode = ClipPathNode()
                                val nameIndex = VectorState.attributeIndex(xmlParser, "name")
                                if (nameIndex != -1) {
                                    xmlParser.getAttributeValue(nameIndex)
                                }
                                val pathDataIndex = VectorState.attributeIndex(xmlParser, "pathData")
                                clipPathNode.setPathData(if (pathDataIndex != -1) xmlParser.getAttributeValue(pathDataIndex) else null)
                                clipPathNode.finish()
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            if (tagName == "path") {
                                if (groupStack.size == 0) {
                                    rootNode.paths.add(pathNode)
                                } else {
                                    groupStack.peek().paths.add(pathNode)
                                }
                                // Each path is also added to the root's path whatever its nesting;
                                // addPath is called without a matrix, so no group transform is
                                // applied at this step.
                                rootNode.getPath().addPath(pathNode.getPath())
                            } else if (tagName == "clip-path") {
                                if (groupStack.size == 0) {
                                    rootNode.addClipPath(clipPathNode)
                                } else {
                                    groupStack.peek().addClipPath(clipPathNode)
                                }
                            } else if (tagName == "group") {
                                // Popping first lets peek return the enclosing group, which
                                // becomes the parent, while a top-level group gets a null parent
                                // and goes to the root; a group end tag with no open group makes
                                // pop throw EmptyStackException, which is not caught.
                                val topGroupNode = groupStack.pop()
                                if (groupStack.size == 0) {
                                    topGroupNode.parent = null
                                    rootNode.addGroup(topGroupNode)
                                } else {
                                    topGroupNode.parent = groupStack.peek()
                                    groupStack.peek().addGroup(topGroupNode)
                                }
                            } else if (tagName == "vector") {
                                // Runs once the vector element closes, after every child has been
                                // attached.
                                rootNode.finish()
                            }
                        }
                    }
                    eventType = xmlParser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                xmlResourceParser.close()
            }
            // Assigned even after a parse failure, so the outline may cover only the part parsed
            // before the error.
            root = rootNode
        }
        // combinedPath was set to a new Path before parsing; the !! throws NullPointerException if
        // root or that path is null here.
        fullPath = squircle.root?.combinedPath!!

        // Density from the system display metrics, for example 3.0 on a 480 dpi screen, which
        // turns an intrinsic width of 144 into 48.
        val density = Resources.getSystem().displayMetrics.density
        intrinsicWidth = (squircle.intrinsicWidth / density).roundToInt()
        intrinsicHeight = (squircle.intrinsicHeight / density).roundToInt()
    }
}
