/*
 * Entries are linked from head through next in ascending variable id order: put and add insert a
 * new entry after the last visited entry with a smaller id, or at the head. Every insertion raises
 * the variable's usageCount and calls addToRow with the owning row; removal lowers the count and,
 * when asked, calls removeFromRow. Slots are handed out by advancing last until the arrays are
 * full, then freed slots are reused, and the three arrays double together when no slot is free.
 * Stored ids become variables again through the cache's pool, read as a SolverVariable array.
 */
package app.solver;

import app.consent.FlightExtDao;

import app.navigation3.HashUtils;

import java.util.Arrays;

// Sparse weights of variables, stored as a linked list threaded through parallel arrays.
public final class VariableWeightList {

    public final LinearEquationRow row;

    public final FlightExtDao cache;

    /**
     * Count of live entries; every walk stops after this many steps as well as at a -1 link.
     */
    public int size = 0;

    /**
     * Mirrors the array length and doubles together with the arrays.
     */
    public int capacity = 8;

    public int[] ids = new int[8];

    /**
     * Slot of the following entry for each entry; -1 ends the list.
     */
    public int[] next = new int[8];

    public float[] weights = new float[8];

    /**
     * First slot of the list, -1 when the list is empty.
     */
    public int head = -1;

    /**
     * Slot most recently handed out; once filled is set, a remove points it at the freed slot so
     * the next insertion reuses it.
     */
    public int last = -1;

    /**
     * Set once allocation reaches the end of the arrays. From then on a new entry takes slot last
     * if its id is -1, and otherwise a slot found by scanning for an id of -1.
     */
    public boolean filled = false;

    public VariableWeightList(LinearEquationRow row, FlightExtDao cache) {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Adds weight to an existing entry's weight, or inserts a new entry. Weights within 0.001 of
     * zero are ignored, and a sum within that band becomes 0 and unlinks the entry: 0.5 plus
     * -0.4995 leaves 0.0005, which removes it.
     */
    public final void add(SolverVariable variable, float weight, boolean removeFromRow) {
        if (weight > -0.001f && weight < 0.001f) {
            return;
        }
        LinearEquationRow linearEquationRow = this.row;
        int previous = -1;
        // An empty list always restarts at slot 0.
        if (this.head == -1) {
            this.head = 0;
            this.weights[0] = weight;
            this.ids[0] = variable.id;
            this.next[0] = -1;
            variable.usageCount++;
            variable.addToRow(linearEquationRow);
            this.size++;
            if (!this.filled) {
                int newLast = this.last + 1;
                this.last = newLast;
                if (newLast >= this.ids.length) {
                    this.filled = true;
                    this.last = this.ids.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = this.head;
        int counter = 0;
        while (true) {
            if (!(current != -1 && counter < this.size)) {
                break;
            }
            int currentId = this.ids[current];
            int variableId = variable.id;
            if (currentId == variableId) {
                float sum = this.weights[current] + weight;
                if (sum > -0.001f && sum < 0.001f) {
                    sum = 0.0f;
                }
                this.weights[current] = sum;
                if (sum == 0.0f) {
                    if (current == this.head) {
                        this.head = this.next[current];
                    } else {
                        this.next[previous] = this.next[current];
                    }
                    if (removeFromRow) {
                        variable.removeFromRow(linearEquationRow);
                    }
                    if (this.filled) {
                        this.last = current;
                    }
                    variable.usageCount--;
                    this.size--;
                }
                return;
            }
            // Since entries are ascending, previous ends on the last entry with a smaller id,
            // which is the insertion point.
            if (currentId < variableId) {
                previous = current;
            }
            current = this.next[current];
            counter++;
        }
        // While not filled, the slot after last is used. While filled, last itself is used if its
        // id is -1; otherwise the arrays are scanned for an id of -1, and they double only if that
        // finds none. With 8 live entries in 8 slots, growth yields slot 8 in 16-slot arrays.
        int slot = this.last;
        if (this.filled) {
            if (this.ids[slot] != -1) {
                slot = this.ids.length;
            }
        } else {
            slot++;
        }
        if (slot >= this.ids.length && this.size < this.ids.length) {
            int free = 0;
            while (true) {
                if (free >= this.ids.length) {
                    break;
                }
                if (this.ids[free] == -1) {
                    slot = free;
                    break;
                }
                free++;
            }
        }
        // The copies keep existing slots at the same indices, so next links stay valid; last
        // becomes the old length - 1 and is advanced to the new slot below.
        if (slot >= this.ids.length) {
            int length = this.ids.length;
            slot = length;
            int newCapacity = this.capacity * 2;
            this.capacity = newCapacity;
            this.filled = false;
            this.last = length - 1;
            this.weights = Arrays.copyOf(this.weights, newCapacity);
            this.ids = Arrays.copyOf(this.ids, this.capacity);
            this.next = Arrays.copyOf(this.next, this.capacity);
        }
        this.ids[slot] = variable.id;
        this.weights[slot] = weight;
        if (previous != -1) {
            this.next[slot] = this.next[previous];
            this.next[previous] = slot;
        } else {
            this.next[slot] = this.head;
            this.head = slot;
        }
        variable.usageCount++;
        variable.addToRow(linearEquationRow);
        this.size++;
        if (!this.filled) {
            this.last++;
        }
        if (this.last >= this.ids.length) {
            this.filled = true;
            this.last = this.ids.length - 1;
        }
    }

    /**
     * Unregisters the row from each listed variable and resets head, last, filled and size; the
     * array contents stay but cannot be reached once head is -1.
     */
    public final void clear() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            SolverVariable variable = ((SolverVariable[]) this.cache.pool)[this.ids[current]];
            if (variable != null) {
                variable.removeFromRow(this.row);
            }
            current = this.next[current];
            counter++;
        }
        this.head = -1;
        this.last = -1;
        this.filled = false;
        this.size = 0;
    }

    /**
     * Returns 0 when the variable is not listed.
     */
    public final float get(SolverVariable variable) {
        int current = this.head;
        int counter = 0;
        while (true) {
            if (!(current != -1 && counter < this.size)) {
                return 0.0f;
            }
            if (this.ids[current] == variable.id) {
                return this.weights[current];
            }
            current = this.next[current];
            counter++;
        }
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Walks from head to the position, so each call takes up to index steps and callers looping
     * over positions repeat the walk; positions past the end give null.
     */
    public final SolverVariable getVariable(int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return ((SolverVariable[]) this.cache.pool)[this.ids[current]];
            }
            current = this.next[current];
            counter++;
        }
        return null;
    }

    /**
     * Same walk as getVariable; positions past the end give 0.
     */
    public final float getWeightAt(int index) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return this.weights[current];
            }
            current = this.next[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Sets the weight rather than adding to it. An existing entry is overwritten and a weight of
     * exactly 0 removes the entry; unlike add, small non-zero weights are stored.
     */
    public final void put(SolverVariable variable, float weight) {
        if (weight == 0.0f) {
            remove(variable, true);
            return;
        }
        LinearEquationRow linearEquationRow = this.row;
        int previous = -1;
        if (this.head == -1) {
            this.head = 0;
            this.weights[0] = weight;
            this.ids[0] = variable.id;
            this.next[0] = -1;
            variable.usageCount++;
            variable.addToRow(linearEquationRow);
            this.size++;
            if (!this.filled) {
                int newLast = this.last + 1;
                this.last = newLast;
                if (newLast >= this.ids.length) {
                    this.filled = true;
                    this.last = this.ids.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = this.head;
        int counter = 0;
        while (true) {
            if (!(current != -1 && counter < this.size)) {
                break;
            }
            int currentId = this.ids[current];
            int variableId = variable.id;
            if (currentId == variableId) {
                this.weights[current] = weight;
                return;
            } else {
                if (currentId < variableId) {
                    previous = current;
                }
                current = this.next[current];
                counter++;
            }
        }
        int slot = this.last;
        if (this.filled) {
            if (this.ids[slot] != -1) {
                slot = this.ids.length;
            }
        } else {
            slot++;
        }
        if (slot >= this.ids.length && this.size < this.ids.length) {
            int free = 0;
            while (true) {
                if (free >= this.ids.length) {
                    break;
                }
                if (this.ids[free] == -1) {
                    slot = free;
                    break;
                }
                free++;
            }
        }
        if (slot >= this.ids.length) {
            int length = this.ids.length;
            slot = length;
            int newCapacity = this.capacity * 2;
            this.capacity = newCapacity;
            this.filled = false;
            this.last = length - 1;
            this.weights = Arrays.copyOf(this.weights, newCapacity);
            this.ids = Arrays.copyOf(this.ids, this.capacity);
            this.next = Arrays.copyOf(this.next, this.capacity);
        }
        this.ids[slot] = variable.id;
        this.weights[slot] = weight;
        if (previous != -1) {
            this.next[slot] = this.next[previous];
            this.next[previous] = slot;
        } else {
            this.next[slot] = this.head;
            this.head = slot;
        }
        variable.usageCount++;
        variable.addToRow(linearEquationRow);
        int newSize = this.size + 1;
        this.size = newSize;
        if (!this.filled) {
            this.last++;
        }
        // Marks the arrays full when live entries reach their length, so the next insertion looks
        // for a freed slot or grows.
        if (newSize >= this.ids.length) {
            this.filled = true;
        }
        if (this.last >= this.ids.length) {
            this.filled = true;
            this.last = this.ids.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its weight, or 0 when it is absent. The slot's id becomes
     * -1 so later insertions can find it free, and removeFromRow decides whether the variable is
     * also told to drop this row.
     */
    public final float remove(SolverVariable variable, boolean removeFromRow) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.ids[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.next[current];
                } else {
                    this.next[previous] = this.next[current];
                }
                if (removeFromRow) {
                    variable.removeFromRow(this.row);
                }
                variable.usageCount--;
                this.size--;
                this.ids[current] = -1;
                if (this.filled) {
                    this.last = current;
                }
                return this.weights[current];
            }
            int following = this.next[current];
            counter++;
            previous = current;
            current = following;
        }
        return 0.0f;
    }

    /**
     * Lists each entry in link order as ' -> ', its weight, ' : ' and the variable from the pool.
     */
    @Override
    public final String toString() {
        int current = this.head;
        String text = "";
        int counter = 0;
        while (current != -1 && counter < this.size) {
            StringBuilder builder = TextBuilder.from(TextBuilder.from(HashUtils.concat(text, " -> ")).append(this.weights[current]).append(" : ").toString());
            builder.append(((SolverVariable[]) this.cache.pool)[this.ids[current]]);
            text = builder.toString();
            current = this.next[current];
            counter++;
        }
        return text;
    }
}
