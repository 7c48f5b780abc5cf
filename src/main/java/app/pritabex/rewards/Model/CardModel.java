/*
 * Holds three strings for a card: a name plus back and front image values. The only constructor
 * sets all three together, and setters can change them later. There are no Gson annotations.
 */
package app.pritabex.rewards.Model;

public class CardModel {

    private String animalName;

    private String backimg;

    private String frontimg;

    public CardModel(String animalName, String backimg, String frontimg) {
        this.animalName = animalName;
        this.backimg = backimg;
        this.frontimg = frontimg;
    }

    public String getAnimalname() {
        return animalName;
    }

    public String getBackimg() {
        return backimg;
    }

    public String getFrontimg() {
        return frontimg;
    }

    // Setters
    public void setAnimalname(String animalName) {
        this.animalName = animalName;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public void setFrontimg(String frontimg) {
        this.frontimg = frontimg;
    }
}
