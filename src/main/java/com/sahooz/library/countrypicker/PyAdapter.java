/*
 * Flattens PyEntity items into one list in which a letter header precedes each group, and
 * remembers each header's position for index jumps. update rebuilds that list. Entities whose
 * first pinyin character is not A-Z go to a trailing group under specialLetter; the rest are
 * sorted case-insensitively and split wherever the first letter changes. getItemViewType tells
 * headers from entities, and subclasses supply holders and binding for each kind.
 */
package com.sahooz.library.countrypicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list grouped under letter rows: entities are sorted by pinyin and each group starts with a
 * LetterEntity of its upper-case first letter. Entities not starting with A-Z go last, under
 * specialLetter.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_OTHER = 1;

    private final char specialLetter;
    private final List<PyEntity> entityList = new ArrayList<>();
    /**
     * Maps each letter to its header's position; filled during update and cleared along with the
     * entity list.
     */
    private final Map<String, Integer> letterPositions = new LinkedHashMap<>();

    public PyAdapter(List<? extends PyEntity> entities, char specialLetter) {
        this.specialLetter = specialLetter;
        update(entities);
    }

    public static class LetterEntity implements PyEntity {
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter;
        }

        @Override
        public String getPinyin() {
            return letter.toLowerCase(Locale.ROOT);
        }
    }

    private String letterOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // Null or empty pinyin counts as special, as does any first character outside A-Z after
        // upper-casing, such as a digit.
        if (pinyin == null || pinyin.isEmpty()) return String.valueOf(specialLetter);
        char c = Character.toUpperCase(pinyin.charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : String.valueOf(specialLetter);
    }

    public void update(List<? extends PyEntity> entities) {
        entityList.clear();
        letterPositions.clear();
        List<PyEntity> sorted = new ArrayList<>();
        List<PyEntity> special = new ArrayList<>();
        if (entities != null) {
            for (PyEntity e : entities) {
                // Special entities keep their input order; they are never sorted.
                if (letterOf(e).equals(String.valueOf(specialLetter))) special.add(e);
                else sorted.add(e);
            }
        }
        // Every entity here has non-empty pinyin, since letterOf sent the rest to special, so the
        // comparator can call toLowerCase on it directly.
        Collections.sort(sorted, (a, b) -> a.getPinyin().toLowerCase(Locale.ROOT).compareTo(b.getPinyin().toLowerCase(Locale.ROOT)));
        String current = null;
        for (PyEntity e : sorted) {
            String letter = letterOf(e);
            // Sorting makes each letter's entities contiguous, so a header goes in only before the
            // first of them. For example, "Chad", "Chile" and "Cuba" share one C header.
            if (!letter.equals(current)) {
                current = letter;
                letterPositions.put(letter, entityList.size());
                entityList.add(new LetterEntity(letter));
            }
            entityList.add(e);
        }
        // The special group goes after every letter group.
        if (!special.isEmpty()) {
            String letter = String.valueOf(specialLetter);
            letterPositions.put(letter, entityList.size());
            entityList.add(new LetterEntity(letter));
            entityList.addAll(special);
        }
        // Each rebuild tells RecyclerView the whole list may have changed.
        notifyDataSetChanged();
    }

    /** Position of the letter row, or -1 when there is none. */
    public int getLetterPosition(String letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position);

    @Override
    public int getItemViewType(int position) {
        // Positions index the flat list, headers included.
        return entityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_OTHER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) onBindLetterHolder(holder, (LetterEntity) entity, position);
        else onBindHolder(holder, entity, position);
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
