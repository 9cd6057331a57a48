/*
 * Processing sketch that shows a title in a small window and forwards keystrokes over two serial
 * links at 4800 baud. Arrow keys send one of four letters on one port, and eight letter keys, in
 * either case, are sent lowercase on the other. draw only repaints the title.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.serial.Serial;

public class TheIndiscreetSpy_v1  extends PApplet {
	Serial myPort;
	Serial camPort;
	int whichKey = -1;
	int inByte = -1;
	int x = 20;
	PFont fontA;

	public void setup() {
		size(260, 200);

		fontA = loadFont("CourierNewPSMT-24.vlw");
		textFont(fontA, 20);

		background(0);

		// List all the available serial ports
		println(Serial.list());
		String portName;
		portName = Serial.list()[0];

		myPort = new Serial(this, "COM5", 4800);
		camPort = new Serial(this, "COM11", 4800);
	}

	
	public void draw() {

		fill(255);
		text("The Indiscreet Spy", 10, 20);
		text("Serial Controll", 30, 40);
		text("Program", 50, 60);
	}
	
	// Arrow keys are sent to myPort, letter keys to camPort
	public void keyPressed(){
		// A coded key carries no character, so arrows are matched by keyCode; the letter checks
		// below never match a coded key.
		if (key == CODED) {
			if (keyCode == UP) {
				myPort.write('x');
			} else if (keyCode == DOWN) {
				myPort.write('y');
			} else if (keyCode == LEFT) {
				myPort.write('z');
			} else if (keyCode == RIGHT) {
				myPort.write('w');
			}
		} 
		
		
		
		// Both cases send the same lowercase byte, so Shift or Caps Lock don't change the command.
		if (key == 'e' || key == 'E') {
			camPort.write('e');
		}		
		if (key == 'd' || key == 'D') {
			camPort.write('d');
		}
		if (key == 's' || key == 'S') {
			camPort.write('s');
		}
		if (key == 'f' || key == 'F') {
			camPort.write('f');
		}
		if (key == 'k' || key == 'K') {
			camPort.write('k');
		}
		if (key == 'l' || key == 'L') {
			camPort.write('l');
		}		
		if (key == 'i' || key == 'I') {
			camPort.write('i');
		}		
		if (key == 'o' || key == 'O') {
			camPort.write('o');
		}

	}
	
  static public void main(String args[]) {
    // PApplet starts the sketch by class name, so this string must match the class.
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "TheIndiscreetSpy_v1" });
  }

}
