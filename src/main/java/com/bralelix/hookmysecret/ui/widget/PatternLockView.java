/*
 * Draws a 3x3 pattern grid and records which cells a finger passes over. onSizeChanged rebuilds
 * the cell centres for the current size, onTouchEvent hit-tests each DOWN or MOVE point against
 * those centres and appends new indices to selectedIndices, and onDraw joins the selected cells in
 * order with a line ending at the last touch point. On UP with at least one cell selected, a copy
 * of the selection goes to onPatternComplete. All three callbacks share the cell list, so hit
 * testing and drawing find nothing until a size is set.
 */
package com.bralelix.hookmysecret.ui.widget;

import compat.ColorCompat;

import model.PatternCell;

import collections.EmptyList;

import callbacks.ResultCallback;

import runtime.Preconditions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralelix.hookmysecret.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PatternLockView extends View {
    public final Paint dotPaint;
    public final Paint linePaint;
    public ResultCallback onPatternComplete;
    public final Paint selectedPaint;
    /**
     * Last touch position, used as the free end of the drawn line; reset to the first cell's
     * centre on resize.
     */
    public float touchX;
    public float touchY;
    /**
     * PatternCell centres in row-major order, so index 0 is top left and index 8 bottom right.
     */
    public final ArrayList cells = new ArrayList();
    /**
     * Indices into cells in the order they were touched; each index appears at most once.
     */
    public final ArrayList selectedIndices = new ArrayList();

    public PatternLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10.0f);
        paint.setColor(ColorCompat.getColor(context, R.color.accent_teal));
        this.linePaint = paint;
        Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(ColorCompat.getColor(context, R.color.pattern_dot_idle));
        this.dotPaint = idlePaint;
        Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(ColorCompat.getColor(context, R.color.accent_teal));
        this.selectedPaint = activePaint;
    }

    public final ResultCallback getOnPatternComplete() {
        return this.onPatternComplete;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Dot radius is a twelfth of the shorter side; for a 400x600 view that is about 33.3.
        float radius = Math.min(getWidth(), getHeight()) / 12.0f;
        Path path = new Path();
        ArrayList arrayList = this.selectedIndices;
        int cellIndex = 0;
        int pathIndex = 0;
        for (Object selected : arrayList) {
            int nextPathIndex = pathIndex + 1;
            if (pathIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            PatternCell patternCell = (PatternCell) this.cells.get(((Number) selected).intValue());
            float cellX = ((Number) patternCell.x).floatValue();
            float cellY = ((Number) patternCell.y).floatValue();
            if (pathIndex == 0) {
                path.moveTo(cellX, cellY);
            } else {
                path.lineTo(cellX, cellY);
            }
            pathIndex = nextPathIndex;
        }
        // The segment to the touch point follows the finger; with no selection no line is drawn at
        // all.
        if (!arrayList.isEmpty()) {
            path.lineTo(this.touchX, this.touchY);
            canvas.drawPath(path, this.linePaint);
        }
        for (Object cell : this.cells) {
            int nextCellIndex = cellIndex + 1;
            if (cellIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            PatternCell patternCell = (PatternCell) cell;
            float cellX = ((Number) patternCell.x).floatValue();
            float cellY = ((Number) patternCell.y).floatValue();
            canvas.drawCircle(cellX, cellY, radius, arrayList.contains(Integer.valueOf(cellIndex)) ? this.selectedPaint : this.dotPaint);
            // Inner circle at 35% of the radius marks the centre, white when selected and the
            // surface colour otherwise; a fresh Paint is built for each cell on every draw.
            float innerRadius = radius * 0.35f;
            boolean contains = arrayList.contains(Integer.valueOf(cellIndex));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(contains ? Color.WHITE : ColorCompat.getColor(getContext(), R.color.surface_dark));
            canvas.drawCircle(cellX, cellY, innerRadius, paint);
            cellIndex = nextCellIndex;
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float viewWidth = width;
        float viewHeight = height;
        // Old centres are dropped so a resize leaves no stale cells; selectedIndices is kept and
        // still names the same grid positions.
        this.cells.clear();
        // Spacing is a quarter of the shorter side and the grid spans two spacings; for 400x600
        // that gives spacing 100, grid 200, left 100, top 200, so centres sit at x 100, 200, 300
        // and y 200, 300, 400.
        float spacing = Math.min(viewWidth, viewHeight) / 4.0f;
        float gridSize = spacing * 2.0f;
        float left = (viewWidth - gridSize) / 2.0f;
        float top = (viewHeight - gridSize) / 2.0f;
        // Lay out a 3x3 grid of cells centred in the view.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                Float cellX = Float.valueOf((column * spacing) + left);
                Float cellY = Float.valueOf((row * spacing) + top);
                this.cells.add(new PatternCell(cellX, cellY));
            }
        }
        ArrayList arrayList = this.cells;
        Preconditions.checkNotNullParameter(arrayList, "<this>");
        // The touch point is reset to the top-left cell centre, or to 0,0 if the list were empty.
        PatternCell firstCell = (PatternCell) (arrayList.isEmpty() ? null : arrayList.get(0));
        this.touchX = firstCell != null ? ((Number) firstCell.x).floatValue() : 0.0f;
        Preconditions.checkNotNullParameter(arrayList, "<this>");
        PatternCell firstCellAgain = (PatternCell) (arrayList.isEmpty() ? null : arrayList.get(0));
        this.touchY = firstCellAgain != null ? ((Number) firstCellAgain.y).floatValue() : 0.0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Preconditions.checkNotNullParameter(motionEvent, "event");
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        int actionMasked = motionEvent.getActionMasked();
        ArrayList arrayList = this.selectedIndices;
        // DOWN and MOVE both fall through to hit testing; UP ends the gesture.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            // Lifting redraws and reports the selection, but this method does not clear
            // selectedIndices, so the next gesture extends the same pattern unless something else
            // clears it.
            if (actionMasked == MotionEvent.ACTION_UP) {
                invalidate();
                if (!arrayList.isEmpty()) {
                    ResultCallback resultCallback = this.onPatternComplete;
                    if (resultCallback != null) {
                        Object pattern = EmptyList.instance;
                        int size = arrayList.size();
                        if (size == 0) {
                            pattern = EmptyList.instance;
                        } else if (size != 1) {
                            pattern = new ArrayList(arrayList);
                        } else {
                            pattern = Collections.singletonList(arrayList.get(0));
                            Preconditions.checkNotNullExpression(pattern, "singletonList(...)");
                        }
                        resultCallback.invoke(pattern);
                        return true;
                    }
                }
                return true;
            }
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                return true;
            }
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Same radius as onDraw, so a touch counts exactly when it lands inside a drawn dot;
        // spacing is three radii, so the circles never overlap.
        float radius = Math.min(getWidth(), getHeight()) / 12.0f;
        // Find the first cell whose circle contains the touch point.
        Iterator it = this.cells.iterator();
        int index = 0;
        Integer hitIndex = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PatternCell patternCell = (PatternCell) it.next();
            float cellX = ((Number) patternCell.x).floatValue();
            float cellY = ((Number) patternCell.y).floatValue();
            // Squared distance avoids a square root; for a centre at 100,200 and radius 33.3, a
            // touch at 120,220 gives 800 against about 1111, a hit.
            if (((y - cellY) * (y - cellY)) + ((x - cellX) * (x - cellX)) <= radius * radius) {
                hitIndex = Integer.valueOf(index);
                break;
            }
            index++;
        }
        if (hitIndex != null) {
            int intValue = hitIndex.intValue();
            // A cell already in the pattern is ignored, so sliding back over it does not add it
            // twice.
            if (!arrayList.contains(Integer.valueOf(intValue))) {
                arrayList.add(Integer.valueOf(intValue));
            }
        }
        // Redraws on every DOWN and MOVE, hit or not, so the line keeps following the finger.
        invalidate();
        return true;
    }

    public final void setOnPatternComplete(ResultCallback resultCallback) {
        this.onPatternComplete = resultCallback;
    }
}
