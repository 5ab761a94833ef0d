/*
 * Holds one row of a linear system in the form variable = constant + the sum of weight times term
 * variable, as toString prints it. The terms live in a VariableWeightList that registers this row
 * with each variable it holds. Rows are built by defineSum, defineDifference or addErrorVariables
 * and changed by applyFixedValue, substituteRow and pivot. A row that loses all its terms sets
 * emptied and flags rowsChanged on its LinearSystem.
 */
package app.solver;

import app.consent.FlightExtDao;

import app.navigation3.HashUtils;

import java.util.ArrayList;

public class LinearEquationRow {

    public SolverVariable variable = null;

    public float constant = 0.0f;

    public final ArrayList pending = new ArrayList();

    public boolean emptied = false;

    /**
     * Built with this row, so every term added or removed updates that variable's row
     * registrations.
     */
    public final VariableWeightList terms;

    public LinearEquationRow(FlightExtDao cache) {
        this.terms = new VariableWeightList(this, cache);
    }

    public final void addErrorVariables(LinearSystem linearSystem, int kind) {
        this.terms.put(linearSystem.newVariable(kind), 1.0f);
        this.terms.put(linearSystem.newVariable(kind), -1.0f);
    }

    /**
     * Makes the row offset - first + second + third; a negative offset stores its absolute value
     * and flips every sign, so the constant is never negative. Offset -5 gives constant 5 and
     * weights +1, -1, -1. An offset of 0 leaves the constant as it was.
     */
    public final void defineSum(SolverVariable first, SolverVariable second, SolverVariable third, int offset) {
        boolean negated = false;
        if (offset != 0) {
            if (offset < 0) {
                offset *= -1;
                negated = true;
            }
            this.constant = offset;
        }
        if (!negated) {
            this.terms.put(first, -1.0f);
            this.terms.put(second, 1.0f);
            this.terms.put(third, 1.0f);
        } else {
            this.terms.put(first, 1.0f);
            this.terms.put(second, -1.0f);
            this.terms.put(third, -1.0f);
        }
    }

    /**
     * Same sign rule as defineSum, but for offset - first + second - third; offset 3 gives
     * constant 3 and weights -1, +1, -1.
     */
    public final void defineDifference(SolverVariable first, SolverVariable second, SolverVariable third, int offset) {
        boolean negated = false;
        if (offset != 0) {
            if (offset < 0) {
                offset *= -1;
                negated = true;
            }
            this.constant = offset;
        }
        if (!negated) {
            this.terms.put(first, -1.0f);
            this.terms.put(second, 1.0f);
            this.terms.put(third, -1.0f);
        } else {
            this.terms.put(first, 1.0f);
            this.terms.put(second, -1.0f);
            this.terms.put(third, 1.0f);
        }
    }

    public SolverVariable pivotCandidate(boolean[] excluded) {
        return findPivot(excluded, null);
    }

    /**
     * Moves a fixed variable into the constant: weight 2 and fixedValue 3 add 6, and the term is
     * dropped. Null or non-fixed variables are ignored, and an absent one adds 0 because get
     * returns 0.
     */
    public final void applyFixedValue(LinearSystem linearSystem, SolverVariable fixedVariable, boolean removeFromRow) {
        if (fixedVariable == null || !fixedVariable.fixed) {
            return;
        }
        float weight = this.terms.get(fixedVariable);
        this.constant += fixedVariable.fixedValue * weight;
        this.terms.remove(fixedVariable, removeFromRow);
        if (removeFromRow) {
            fixedVariable.removeFromRow(this);
        }
        if (this.terms.getSize() == 0) {
            this.emptied = true;
            linearSystem.rowsChanged = true;
        }
    }

    // Picks the candidate of type 3 or 4 with the most negative weight, skipping excluded ids and the given variable.
    public final SolverVariable findPivot(boolean[] excluded, SolverVariable skipped) {
        // Only negative weights qualify, and since lowest starts at 0 a later one must be strictly
        // lower, so ties keep the earlier term. Weights -1 (type 3), -2.5 (type 4) and -3 (type 1)
        // select the -2.5 term; null means none qualified.
        int size = this.terms.getSize();
        SolverVariable candidate = null;
        float lowest = 0.0f;
        for (int index = 0; index < size; index++) {
            float weightAt = this.terms.getWeightAt(index);
            if (weightAt < 0.0f) {
                SolverVariable variable = this.terms.getVariable(index);
                if ((excluded == null || !excluded[variable.id]) && variable != skipped && ((variable.type == 3 || variable.type == 4) && weightAt < lowest)) {
                    lowest = weightAt;
                    candidate = variable;
                }
            }
        }
        return candidate;
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.terms.getSize() == 0;
    }

    /**
     * Solves the row for newVariable. The old left-hand variable moves into the terms with weight
     * -1, newVariable is taken out, and everything is divided by the negation of its weight. For v
     * = 6 + 2n the factor is -2, giving n = -3 + 0.5v. A factor of 1 skips the division.
     */
    public final void pivot(SolverVariable newVariable) {
        SolverVariable oldVariable = this.variable;
        if (oldVariable != null) {
            this.terms.put(oldVariable, -1.0f);
            this.variable.rowIndex = -1;
            this.variable = null;
        }
        float factor = this.terms.remove(newVariable, true) * -1.0f;
        this.variable = newVariable;
        if (factor == 1.0f) {
            return;
        }
        this.constant /= factor;
        VariableWeightList list = this.terms;
        int current = list.head;
        int counter = 0;
        while (current != -1 && counter < list.size) {
            list.weights[current] /= factor;
            current = list.next[current];
            counter++;
        }
    }

    /**
     * Replaces definition.variable by the definition's right-hand side, scaled by its weight w
     * here. For 3y with y = 2 + z this gives 3z, and 6 is added to the constant; add merges with
     * existing terms and drops sums near zero.
     */
    public void substituteRow(LinearSystem linearSystem, LinearEquationRow definition, boolean removeFromRow) {
        float weight = this.terms.get(definition.variable);
        this.terms.remove(definition.variable, removeFromRow);
        VariableWeightList definitionTerms = definition.terms;
        int size = definitionTerms.getSize();
        for (int index = 0; index < size; index++) {
            SolverVariable variable = definitionTerms.getVariable(index);
            this.terms.add(variable, definitionTerms.get(variable) * weight, removeFromRow);
        }
        this.constant += definition.constant * weight;
        if (removeFromRow) {
            definition.variable.removeFromRow(this);
        }
        // Unlike applyFixedValue, emptied is set only when the row has a left-hand variable and no
        // terms remain.
        if (this.variable == null || this.terms.getSize() != 0) {
            return;
        }
        this.emptied = true;
        linearSystem.rowsChanged = true;
    }

    @Override
    public String toString() {
        // The first term gets a leading '- ' when negative, and later ones are joined by ' + ' or
        // ' - '. A magnitude is printed only when it is not 1, so weights 1 and -2 print the first
        // name alone, then ' - 2.0 ' and the second name. With no constant and no terms the text
        // ends in 0.0.
        String text = HashUtils.concat(this.variable == null ? "0" : "" + this.variable, " = ");
        boolean hasTerms = false;
        if (this.constant != 0.0f) {
            text = text + this.constant;
            hasTerms = true;
        }
        int size = this.terms.getSize();
        for (int index = 0; index < size; index++) {
            SolverVariable term = this.terms.getVariable(index);
            if (term != null) {
                float weightAt = this.terms.getWeightAt(index);
                if (weightAt != 0.0f) {
                    String name = term.toString();
                    if (!hasTerms) {
                        if (weightAt < 0.0f) {
                            text = HashUtils.concat(text, "- ");
                            weightAt *= -1.0f;
                        }
                    } else if (weightAt > 0.0f) {
                        text = HashUtils.concat(text, " + ");
                    } else {
                        text = HashUtils.concat(text, " - ");
                        weightAt *= -1.0f;
                    }
                    if (weightAt == 1.0f) {
                        text = HashUtils.concat(text, name);
                    } else {
                        text = text + weightAt + " " + name;
                    }
                    hasTerms = true;
                }
            }
        }
        return !hasTerms ? HashUtils.concat(text, "0.0") : text;
    }
}
