/*
 * Supplies the home screen's three carousels (filters, masks and effects) and the labels of its
 * tab row.
 */
package me.dorbenix.dorbenix.repository;

import java.util.List;

import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public interface AssetsRepository {
    List<AREffect> getFilters();
    List<AREffect> getMasks();
    List<AREffect> getEffects();
    List<HomeTextItem> getOptions();
}
